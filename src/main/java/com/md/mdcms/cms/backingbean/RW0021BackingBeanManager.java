/*
 * Backs a view-scoped JSF screen that shows one record's header fields next to six child grids and
 * lets the user upload, delete and open attachments. The constructor takes a class-wide lock and
 * checks the login. If the check passes it builds the child grid managers, registers them by grid
 * name in the inherited grids map, switches on multi-grid mode and then calls create(); if it
 * fails it calls gotoLogin(). Attachment actions hand off to superclass methods, passing the job
 * number and the directory held in attdir. Level choices and their label are looked up fresh from
 * lvlListBean on every read, keyed by the current mdrloc and mdagp values.
 */
package com.md.mdcms.cms.backingbean;

import com.md.mdcms.backingbean.ApplicationConfigurationBean;
import com.md.mdcms.backingbean.LvlListBean;
import com.md.mdcms.model.CheckboxField;
import com.md.mdcms.model.NumberField;
import com.md.mdcms.model.StringField;
import com.md.mdcms.model.TimeField;
import com.md.mdcms.util.JsfSupporter;

import java.util.Hashtable;
import java.util.List;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;
import javax.faces.model.SelectItem;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.myfaces.custom.fileupload.UploadedFile;

@ManagedBean(name = RW0021BackingBeanManager.BEAN_NAME)
@ViewScoped
public class RW0021BackingBeanManager extends MdExportBackingBean {

	protected static final Log LOG = LogFactory.getLog(RW0021BackingBeanManager.class);

	private static final long serialVersionUID = 1L;
	public static final String BEAN_NAME = "RW0021BackingBean";

	/**
	 * Comma-separated button codes given to the superclass through getButtonsnottorender. The two
	 * literals join at compile time into one string ending in FULLHIST, so a new code needs a
	 * comma before it. ADDATT is in this list, yet uploadAttachment still presses it in code.
	 */
	private static final String BUTTONSNOTTORENDER = "MAILAGRP,MAILAUSR,MAILREQU,MAILTSTG,MAILTSTU,ADDCMT,ADDATT,SUBTASKS,"
			+ "FULLHIST";

	/**
	 * These six managers are also stored in grids by initBackingBeans. Their setters only assign
	 * the field, so the map keeps pointing at the instance that was built there.
	 */
	private RW00214BackingBeanManager rw00214BackingBeanManager;
	private RW00022BackingBeanManager rw00022BackingBeanManager;
	private RW0912BackingBeanManager rw0912BackingBeanManager;
	private RW00213BackingBeanManager rw00213BackingBeanManager;
	private RW00024BackingBeanManager rw00024BackingBeanManager;
	private RW00211BackingBeanManager rw00211BackingBeanManager;

	/**
	 * When crtdir is selected, uploadAttachment presses ADDATT before uploading and then clears
	 * the box.
	 */
	private CheckboxField crtdir;
	private CheckboxField dsptd;
	private CheckboxField dspatt;
	private CheckboxField dspcmt;
	private CheckboxField dsplog;

	private StringField urlpfx;

	
	/**
	 * Filled in by the page through the setters; openAttachment reads fileNameToOpen, and
	 * uploadAttachment passes uploadedFile on.
	 */
	private UploadedFile uploadedFile;
	private String fileNameToDelete;
	private String fileNameToOpen;

	// RW00021 program fields
	private StringField mdproj;
	private StringField mmdsc;
	private NumberField mdtask;
	private NumberField mdstsk;
	private StringField mdrequ;
	private StringField mdreqd;
	private StringField mdtskt;
	private StringField mdiref;
	private StringField mdpri;
	private StringField mdtsks;
	private StringField mddued;
	private TimeField mdduet;

	private StringField mdagp;

	private StringField mdrloc;
	private StringField mdlvl;

	private StringField mdagrp;
	private StringField mdagds;

	private StringField mdausr;
	private StringField mdauds;

	private StringField mdtstg;
	private StringField mdtgds;

	private StringField mdtstu;
	private StringField mdtuds;

	private StringField mdhrse;
	private StringField mdhrsa;

	private StringField mdcste;
	private StringField mdcsta;

	private NumberField mdstcn;

	private StringField mdsthe;
	private StringField mdstha;

	private StringField mdstce;
	private StringField mdstca;

	private StringField mdtdsc;

	// Lists fields

	private StringField atttitle;
	private StringField cmttitle;
	private StringField logtitle;

	private StringField newatt;
	private StringField attdir;

	/**
	 * Cache only: getMdlvlList overwrites it on every call, so a value set through setMdlvlList
	 * lasts only until the next read.
	 */
	private List<SelectItem> mdlvlList;

	/**
	 * Hands the fixed button list to the superclass in place of its own value.
	 */
	@Override
	public String getButtonsnottorender() {
		return BUTTONSNOTTORENDER;
	}

	/**
	 * Under the lock, two constructions of this bean never run their setup at the same time. The
	 * grids map is filled and multi-grid mode switched on before create() runs. If the login check
	 * fails, no child managers are built and their getters return null.
	 */
	public RW0021BackingBeanManager() {
		super();
		synchronized (RW0021BackingBeanManager.class) {
			if (loginCheckSuccessfull()) {
				initBackingBeans();
				this.setMultiGrid(true);
				create();
			} else {
				gotoLogin();
			}
		}
	}

	/**
	 * Replaces any inherited grids map with a new Hashtable keyed by grid name: SFLTD, SFL01,
	 * SFLFLD, SFLATT, SFLCMT and SFLLOG. Hashtable throws on a null key or value, which is
	 * harmless here because each value is freshly constructed. RW0912 is the only manager built
	 * with a constructor argument.
	 */
	private void initBackingBeans() {
		this.rw00214BackingBeanManager = new RW00214BackingBeanManager();
		this.rw00022BackingBeanManager = new RW00022BackingBeanManager();
		this.rw0912BackingBeanManager = new RW0912BackingBeanManager(true);
		this.rw00213BackingBeanManager = new RW00213BackingBeanManager();
		this.rw00024BackingBeanManager = new RW00024BackingBeanManager();
		this.rw00211BackingBeanManager = new RW00211BackingBeanManager();
		this.grids = new Hashtable<>();
		grids.put("SFLTD", rw00214BackingBeanManager);
		grids.put("SFL01", rw00022BackingBeanManager);
		grids.put("SFLFLD", rw0912BackingBeanManager);
		grids.put("SFLATT", rw00213BackingBeanManager);
		grids.put("SFLCMT", rw00024BackingBeanManager);
		grids.put("SFLLOG", rw00211BackingBeanManager);

	}

	/**
	 * With crtdir ticked, the ADDATT button press runs first and its return value is dropped;
	 * clearing the box stops the next upload from pressing it again. The navigation outcome always
	 * comes from super.uploadAttachment, which gets the job number, attdir's HTML value, the
	 * uploaded file and the newatt field. With crtdir unticked, only the upload call runs.
	 */
	public String uploadAttachment() {
		if (crtdir.isSelected()) {
			super.btnPress("ADDATT");
			crtdir.setSelected(false);
		}
		return super.uploadAttachment(getJobNumber(), attdir.getHtml(), uploadedFile, newatt);
	}

	/**
	 * Only the CLICK button press is sent; fileNameToDelete is not read in this method.
	 */
	public String deleteAttachment() {
		return super.btnPress("CLICK");

	}

	/**
	 * Opens fileNameToOpen from the directory in attdir under the current job number, all through
	 * the superclass.
	 */
	public String openAttachment() {
		return super.openAsAttachment(getJobNumber(), attdir.getHtml(), fileNameToOpen);
	}

	/**
	 * Fetches lvlListBean on each call and asks it for the choices matching the current mdrloc and
	 * mdagp values, then keeps the result in mdlvlList. Both fields must be set before the page
	 * renders this list.
	 */
	public List<SelectItem> getMdlvlList() {
		LvlListBean lvlListBean = (LvlListBean) JsfSupporter.findManagedBean("lvlListBean");
		this.mdlvlList = lvlListBean.getSelectItemsFor(mdrloc.getValue(), mdagp.getValue());
		return mdlvlList;
	}
	
	/**
	 * Passes the three field objects themselves, not their values, to the three-argument lookup
	 * and returns the label of the item it finds. A null item would throw NullPointerException
	 * here.
	 */
	public String getMdlvlText(){
		LvlListBean lvlListBean = (LvlListBean) JsfSupporter.findManagedBean("lvlListBean");
		SelectItem selectItem = lvlListBean.getSelectItemsFor(mdrloc, mdagp, mdlvl);
		return selectItem.getLabel();
	}
	
	/**
	 * A non-empty iref from the application configuration wins; a null or empty one falls back to
	 * mdiref's own label. Example: with iref "" the label of mdiref is returned.
	 */
	public String getMdirefLabel(){
		String irefLabel = ApplicationConfigurationBean.getInstance().getIref();
		if(irefLabel == null || "".equals(irefLabel)) {
			irefLabel = this.mdiref.getLabel();
		}
		return irefLabel;
	}

	/*
	 * Getters and setters
	 */
	public RW00214BackingBeanManager getRw00214BackingBeanManager() {
		return rw00214BackingBeanManager;
	}

	/**
	 * Setting a new manager here does not touch the SFLTD entry in grids. The same holds for the
	 * other five manager setters below.
	 */
	public void setRw00214BackingBeanManager(RW00214BackingBeanManager rw00214BackingBeanManager) {
		this.rw00214BackingBeanManager = rw00214BackingBeanManager;
	}

	public RW00022BackingBeanManager getRw00022BackingBeanManager() {
		return rw00022BackingBeanManager;
	}

	public void setRw00022BackingBeanManager(RW00022BackingBeanManager rw00022BackingBeanManager) {
		this.rw00022BackingBeanManager = rw00022BackingBeanManager;
	}

	public RW0912BackingBeanManager getRw0912BackingBeanManager() {
		return rw0912BackingBeanManager;
	}

	public void setRw0912BackingBeanManager(RW0912BackingBeanManager rw0912BackingBeanManager) {
		this.rw0912BackingBeanManager = rw0912BackingBeanManager;
	}

	public RW00213BackingBeanManager getRw00213BackingBeanManager() {
		return rw00213BackingBeanManager;
	}

	public void setRw00213BackingBeanManager(RW00213BackingBeanManager rw00213BackingBeanManager) {
		this.rw00213BackingBeanManager = rw00213BackingBeanManager;
	}

	public RW00024BackingBeanManager getRw00024BackingBeanManager() {
		return rw00024BackingBeanManager;
	}

	public void setRw00024BackingBeanManager(RW00024BackingBeanManager rw00024BackingBeanManager) {
		this.rw00024BackingBeanManager = rw00024BackingBeanManager;
	}

	public RW00211BackingBeanManager getRw00211BackingBeanManager() {
		return rw00211BackingBeanManager;
	}

	public void setRw00211BackingBeanManager(RW00211BackingBeanManager rw00211BackingBeanManager) {
		this.rw00211BackingBeanManager = rw00211BackingBeanManager;
	}

	public CheckboxField getCrtdir() {
		return crtdir;
	}

	public void setCrtdir(CheckboxField crtdir) {
		this.crtdir = crtdir;
	}

	public CheckboxField getDsptd() {
		return dsptd;
	}

	public void setDsptd(CheckboxField dsptd) {
		this.dsptd = dsptd;
	}

	public CheckboxField getDspatt() {
		return dspatt;
	}

	public void setDspatt(CheckboxField dspatt) {
		this.dspatt = dspatt;
	}

	public CheckboxField getDspcmt() {
		return dspcmt;
	}

	public void setDspcmt(CheckboxField dspcmt) {
		this.dspcmt = dspcmt;
	}

	public CheckboxField getDsplog() {
		return dsplog;
	}

	public void setDsplog(CheckboxField dsplog) {
		this.dsplog = dsplog;
	}

	public StringField getUrlpfx() {
		return urlpfx;
	}

	public void setUrlpfx(StringField urlpfx) {
		this.urlpfx = urlpfx;
	}

	public UploadedFile getUploadedFile() {
		return uploadedFile;
	}

	public void setUploadedFile(UploadedFile uploadedFile) {
		this.uploadedFile = uploadedFile;
	}

	public String getFileNameToDelete() {
		return fileNameToDelete;
	}

	public void setFileNameToDelete(String fileNameToDelete) {
		this.fileNameToDelete = fileNameToDelete;
	}

	public String getFileNameToOpen() {
		return fileNameToOpen;
	}

	public void setFileNameToOpen(String fileNameToOpen) {
		this.fileNameToOpen = fileNameToOpen;
	}

	public StringField getMdproj() {
		return mdproj;
	}

	public void setMdproj(StringField mdproj) {
		this.mdproj = mdproj;
	}

	public StringField getMmdsc() {
		return mmdsc;
	}

	public void setMmdsc(StringField mmdsc) {
		this.mmdsc = mmdsc;
	}

	public NumberField getMdtask() {
		return mdtask;
	}

	public void setMdtask(NumberField mdtask) {
		this.mdtask = mdtask;
	}

	public NumberField getMdstsk() {
		return mdstsk;
	}

	public void setMdstsk(NumberField mdstsk) {
		this.mdstsk = mdstsk;
	}

	public StringField getMdrequ() {
		return mdrequ;
	}

	public void setMdrequ(StringField mdrequ) {
		this.mdrequ = mdrequ;
	}

	public StringField getMdreqd() {
		return mdreqd;
	}

	public void setMdreqd(StringField mdreqd) {
		this.mdreqd = mdreqd;
	}

	public StringField getMdtskt() {
		return mdtskt;
	}

	public void setMdtskt(StringField mdtskt) {
		this.mdtskt = mdtskt;
	}

	public StringField getMdiref() {
		return mdiref;
	}

	public void setMdiref(StringField mdiref) {
		this.mdiref = mdiref;
	}

	public StringField getMdpri() {
		return mdpri;
	}

	public void setMdpri(StringField mdpri) {
		this.mdpri = mdpri;
	}

	public StringField getMdtsks() {
		return mdtsks;
	}

	public void setMdtsks(StringField mdtsks) {
		this.mdtsks = mdtsks;
	}

	public StringField getMddued() {
		return mddued;
	}

	public void setMddued(StringField mddued) {
		this.mddued = mddued;
	}

	public TimeField getMdduet() {
		return mdduet;
	}

	public void setMdduet(TimeField mdduet) {
		this.mdduet = mdduet;
	}

	public StringField getMdagp() {
		return mdagp;
	}

	public void setMdagp(StringField mdagp) {
		this.mdagp = mdagp;
	}

	public StringField getMdrloc() {
		return mdrloc;
	}

	public void setMdrloc(StringField mdrloc) {
		this.mdrloc = mdrloc;
	}

	public StringField getMdlvl() {
		return mdlvl;
	}

	public void setMdlvl(StringField mdlvl) {
		this.mdlvl = mdlvl;
	}

	public StringField getMdagrp() {
		return mdagrp;
	}

	public void setMdagrp(StringField mdagrp) {
		this.mdagrp = mdagrp;
	}

	public StringField getMdagds() {
		return mdagds;
	}

	public void setMdagds(StringField mdagds) {
		this.mdagds = mdagds;
	}

	public StringField getMdausr() {
		return mdausr;
	}

	public void setMdausr(StringField mdausr) {
		this.mdausr = mdausr;
	}

	public StringField getMdauds() {
		return mdauds;
	}

	public void setMdauds(StringField mdauds) {
		this.mdauds = mdauds;
	}

	public StringField getMdtstg() {
		return mdtstg;
	}

	public void setMdtstg(StringField mdtstg) {
		this.mdtstg = mdtstg;
	}

	public StringField getMdtgds() {
		return mdtgds;
	}

	public void setMdtgds(StringField mdtgds) {
		this.mdtgds = mdtgds;
	}

	public StringField getMdtstu() {
		return mdtstu;
	}

	public void setMdtstu(StringField mdtstu) {
		this.mdtstu = mdtstu;
	}

	public StringField getMdtuds() {
		return mdtuds;
	}

	public void setMdtuds(StringField mdtuds) {
		this.mdtuds = mdtuds;
	}

	public StringField getMdhrse() {
		return mdhrse;
	}

	public void setMdhrse(StringField mdhrse) {
		this.mdhrse = mdhrse;
	}

	public StringField getMdhrsa() {
		return mdhrsa;
	}

	public void setMdhrsa(StringField mdhrsa) {
		this.mdhrsa = mdhrsa;
	}

	public StringField getMdcste() {
		return mdcste;
	}

	public void setMdcste(StringField mdcste) {
		this.mdcste = mdcste;
	}

	public StringField getMdcsta() {
		return mdcsta;
	}

	public void setMdcsta(StringField mdcsta) {
		this.mdcsta = mdcsta;
	}

	public NumberField getMdstcn() {
		return mdstcn;
	}

	public void setMdstcn(NumberField mdstcn) {
		this.mdstcn = mdstcn;
	}

	public StringField getMdsthe() {
		return mdsthe;
	}

	public void setMdsthe(StringField mdsthe) {
		this.mdsthe = mdsthe;
	}

	public StringField getMdstha() {
		return mdstha;
	}

	public void setMdstha(StringField mdstha) {
		this.mdstha = mdstha;
	}

	public StringField getMdstce() {
		return mdstce;
	}

	public void setMdstce(StringField mdstce) {
		this.mdstce = mdstce;
	}

	public StringField getMdstca() {
		return mdstca;
	}

	public void setMdstca(StringField mdstca) {
		this.mdstca = mdstca;
	}

	public StringField getAtttitle() {
		return atttitle;
	}

	public void setAtttitle(StringField atttitle) {
		this.atttitle = atttitle;
	}

	public StringField getCmttitle() {
		return cmttitle;
	}

	public void setCmttitle(StringField cmttitle) {
		this.cmttitle = cmttitle;
	}

	public StringField getLogtitle() {
		return logtitle;
	}

	public void setLogtitle(StringField logtitle) {
		this.logtitle = logtitle;
	}

	/**
	 * newatt is the field handed to super.uploadAttachment with each upload.
	 */
	public StringField getNewatt() {
		return newatt;
	}

	public void setNewatt(StringField newatt) {
		this.newatt = newatt;
	}

	/**
	 * attdir's HTML value is the directory argument for both uploadAttachment and openAttachment.
	 */
	public StringField getAttdir() {
		return attdir;
	}

	public void setAttdir(StringField attdir) {
		this.attdir = attdir;
	}

	/**
	 * Any list set here is replaced the next time getMdlvlList is called.
	 */
	public void setMdlvlList(List<SelectItem> mdlvlList) {
		this.mdlvlList = mdlvlList;
	}

	public StringField getMdtdsc() {
		return mdtdsc;
	}

	public void setMdtdsc(StringField mdtdsc) {
		this.mdtdsc = mdtdsc;
	}

}
