/*
 * Backs a view-scoped JSF screen that pairs read-only header fields with a multi-line text held as
 * a list of row beans. Construction checks the login and then either calls create() or sends the
 * user to login. The page edits the text as one string: getText joins the rows' mdline values, and
 * setText trims the input and splits it into new RW0022BackingBean rows that replace the inherited
 * list. Whether the text input shows is worked out from that same list on every read.
 */
package com.md.mdcms.cms.backingbean;

import com.md.mdcms.backingbean.ApplicationConfigurationBean;
import com.md.mdcms.bean.Bean;
import com.md.mdcms.cms.bean.RW0022BackingBean;
import com.md.mdcms.model.NumberField;
import com.md.mdcms.model.StringField;
import com.md.mdcms.model.TimeField;
import com.md.mdcms.util.MdUtil;

import java.util.List;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

@ManagedBean(name = RW0022BackingBeanManager.BEAN_NAME)
@ViewScoped
public class RW0022BackingBeanManager extends MdBackingBean  {

	private static final long serialVersionUID = 1L;
	public static final String BEAN_NAME = "RW0022BackingBean";
	private static final String AFTERHTTP = "://";
	private static final String DOTS = ":";
		
	// RW0022 program fields
	private StringField mdproj;
	private StringField mmdsc;
	private NumberField mdtask;
	private NumberField mdstsk;
	private StringField mdtskt;
	private StringField mdiref;
	private StringField mdrequ;
	private StringField mdreqd;
	private StringField mdpri;
	private StringField ptsts;
	private StringField mdcdat;
	private TimeField mdctim;
	private StringField mduser;
	private StringField mdusrd;
	private NumberField mdcmtn;
	private StringField mdsdsc;
	private StringField mdtdsc;
	/**
	 * Holds only the last result of isTextInputRendered; each call to that getter overwrites it,
	 * including any value set through the setter.
	 */
	private boolean textInputRendered;

	// Lists fields
	private StringField mdline;
	
	/**
	 * Builds one string from the current list, using the mdline and mdlbrk properties named here.
	 */
	public String getText(){
		return MdUtil.extractText(this, "mdline", "mdlbrk");
	}
	
	/**
	 * A null argument throws NullPointerException at trim. Trimming happens before the split, and
	 * the limits 80 and 126 go to injectText unchanged. The list produced there replaces the whole
	 * inherited list rather than adding to it.
	 */
	public void setText(String text){
		text = text.trim();
		List<Bean> beans = MdUtil.injectText(text, RW0022BackingBean.class.getName(), "mdline", "mdlbrk", 80, 126);
		super.setList(beans);
	}

	/**
	 * Works the flag out from the current list and mdline each time, so a setText earlier in the
	 * same request is reflected.
	 */
	public boolean isTextInputRendered(){
		this.textInputRendered = MdUtil.isTextInputRendered(super.getList(), "mdline");
		return textInputRendered;
	}
	
	/**
	 * A non-empty iref from the application configuration wins; a null or empty one falls back to
	 * mdiref's own label.
	 */
	public String getMdirefLabel(){
		String irefLabel = ApplicationConfigurationBean.getInstance().getIref();
		if(irefLabel == null || "".equals(irefLabel)) {
			irefLabel = this.mdiref.getLabel();
		}
		return irefLabel;
	}
		
	/**
	 * The class lock makes concurrent constructions run this check one at a time. A failed login
	 * check skips create() entirely.
	 */
	public RW0022BackingBeanManager() {
		super();
		synchronized (RW0022BackingBeanManager.class) {
			if(loginCheckSuccessfull()){
				create();
			}else{
				gotoLogin();
			}
		}
	}


	/*
	 * Getters and setters
	 */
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


	public StringField getMdpri() {
		return mdpri;
	}


	public void setMdpri(StringField mdpri) {
		this.mdpri = mdpri;
	}


	public StringField getPtsts() {
		return ptsts;
	}


	public void setPtsts(StringField ptsts) {
		this.ptsts = ptsts;
	}


	public StringField getMdcdat() {
		return mdcdat;
	}


	public void setMdcdat(StringField mdcdat) {
		this.mdcdat = mdcdat;
	}


	public TimeField getMdctim() {
		return mdctim;
	}


	public void setMdctim(TimeField mdctim) {
		this.mdctim = mdctim;
	}


	public StringField getMduser() {
		return mduser;
	}


	public void setMduser(StringField mduser) {
		this.mduser = mduser;
	}


	public StringField getMdusrd() {
		return mdusrd;
	}


	public void setMdusrd(StringField mdusrd) {
		this.mdusrd = mdusrd;
	}


	public NumberField getMdcmtn() {
		return mdcmtn;
	}


	public void setMdcmtn(NumberField mdcmtn) {
		this.mdcmtn = mdcmtn;
	}


	public StringField getMdsdsc() {
		return mdsdsc;
	}


	public void setMdsdsc(StringField mdsdsc) {
		this.mdsdsc = mdsdsc;
	}


	public StringField getMdtdsc() {
		return mdtdsc;
	}


	public void setMdtdsc(StringField mdtdsc) {
		this.mdtdsc = mdtdsc;
	}


	/**
	 * The name mdline also appears as a string literal in getText, setText and
	 * isTextInputRendered, so renaming this property means updating those literals too.
	 */
	public StringField getMdline() {
		return mdline;
	}


	public void setMdline(StringField mdline) {
		this.mdline = mdline;
	}


	/**
	 * Any value set here lasts only until the next isTextInputRendered call recomputes it.
	 */
	public void setTextInputRendered(boolean textInputRendered) {
		this.textInputRendered = textInputRendered;
	}


}
