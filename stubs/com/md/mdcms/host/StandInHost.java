/*
 * Answers the host calls from memory: signOn accepts any non-empty user and password, numbers jobs
 * upward from 100001 and gives each job the same fixed field values, and getLevels offers three
 * fixed levels only for location HQ and group DEV, otherwise an empty list. Each call stores the
 * input-capable fields into the job, switches screens by button (COMMENT opens RW0022 with one
 * empty text row, SAVE appends the text rows to the comments, CANCEL and RETURN go back to RW0021)
 * and builds a fresh screen from the job.
 */
package com.md.mdcms.host;

import com.md.mdcms.bean.Bean;
import com.md.mdcms.model.CheckboxField;
import com.md.mdcms.model.Field;
import com.md.mdcms.model.NumberField;
import com.md.mdcms.model.StringField;
import com.md.mdcms.model.TimeField;
import com.md.mdcms.util.MdUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

/**
 * STAND-IN for the host machine that runs the screen programs RW0021 and RW0022. It keeps each
 * job in memory, with one made-up task, and does no more than the two screens need.
 */
public class StandInHost implements Host {

	/** The made-up task: name=value; labels are the names but for mdiref. */
	private static final String TASK = "mdproj=CMS,mmdsc=Changes,mdtask=4711,mdstsk=1,mdrequ=JDOE,"
			+ "mdreqd=2026-12-01,mdtskt=Fix print,mdiref=IR-42,mdpri=2,mdtsks=OPEN,mddued=2027-01-15,"
			+ "mdduet=12:00:00,mdagp=DEV,mdrloc=HQ,mdlvl=10,mdagrp=DEV,mdagds=Devs,mdausr=ANN,mdauds=Ann,"
			+ "mdtstg=QA,mdtgds=Tests,mdtstu=BO,mdtuds=Bo,mdhrse=8,mdhrsa=3,mdcste=800,mdcsta=300,mdstcn=1,"
			+ "mdsthe=2,mdstha=1,mdstce=200,mdstca=100,mdtdsc=Print,urlpfx=http://localhost:8080,"
			+ "atttitle=Files,cmttitle=Comments,logtitle=Log,newatt=,crtdir=0,dsptd=1,dspatt=1,dspcmt=1,dsplog=1";
	private static final String NUMBERS = "mdtask,mdstsk,mdstcn,mdcmtn", TIMES = "mdduet,mdctim",
			CHECKBOXES = "crtdir,dsptd,dspatt,dspcmt,dsplog", INPUTS = "mdlvl,newatt," + CHECKBOXES;
	private static final String HIDDEN = "MAILAGRP,MAILAUSR,MAILREQU,MAILTSTG,MAILTSTU,ADDCMT,ADDATT,SUBTASKS,FULLHIST";

	private static class Job {
		String user;
		int saved;
		Map<String, String> values = new HashMap<>();
		List<Bean> text = new ArrayList<>();
		List<Bean> comments = new ArrayList<>();
		List<Bean> log = new ArrayList<>();
	}

	private final Map<String, Job> jobs = new HashMap<>();
	private int lastJobNumber = 100000;

	@Override
	public synchronized String signOn(String user, String password) {
		if (user == null || user.isEmpty() || password == null || password.isEmpty()) {
			return null;
		}
		Job job = new Job();
		job.user = user;
		for (String field : TASK.split(",")) {
			job.values.put(field.split("=")[0], field.substring(field.indexOf('=') + 1));
		}
		String jobNumber = String.valueOf(++lastJobNumber);
		jobs.put(jobNumber, job);
		return jobNumber;
	}

	@Override
	public synchronized List<SelectItem> getLevels(String rloc, String agp) {
		if (!"HQ".equals(rloc) || !"DEV".equals(agp)) {
			return new ArrayList<>();
		}
		return Arrays.asList(new SelectItem("10", "Development"), new SelectItem("20", "Test"), new SelectItem("30", "Live"));
	}

	@Override
	public synchronized Screen call(String jobNumber, String button, Screen input) {
		Job job = jobs.get(jobNumber);
		for (Map.Entry<String, Field> field : input.getFields().entrySet()) {
			if (field.getValue().isInput()) {
				job.values.put(field.getKey(), field.getValue().getValue());
			}
		}
		List<Bean> rows = input.getLists().get("SFL01");
		if ("RW0022".equals(input.getProgram()) && MdUtil.isTextInputRendered(rows, "mdline")) {
			job.text = rows;
		}
		String program = input.getProgram();
		File attdir = new File(System.getProperty("mdcms.attachments",
				System.getProperty("java.io.tmpdir") + "/mdcms-attachments"),
				job.values.get("mdproj") + "/" + job.values.get("mdtask"));
		job.values.put("attdir", attdir.getPath());
		if (button != null) {
			job.log.add(row("mdlog", button));
		}
		if ("ADDATT".equals(button)) {
			attdir.mkdirs();
		} else if ("CLICK".equals(button) && job.values.get("fileNameToDelete") != null) {
			new File(attdir, job.values.get("fileNameToDelete")).delete();
		} else if ("COMMENT".equals(button)) {
			program = "RW0022";
			job.text = MdUtil.injectText("", Bean.class.getName(), "mdline", "mdlbrk", 80, 126);
		} else if ("SAVE".equals(button)) {
			String number = String.valueOf(++job.saved);
			for (Bean line : job.text) {
				line.get("mdline").setInput(false);
				put(line, "mdcmtn", number);
			}
			job.comments.addAll(job.text);
		} else if ("CANCEL".equals(button) || "RETURN".equals(button)) {
			program = "RW0021";
		}
		Screen screen = new Screen();
		screen.setProgram(program);
		for (Map.Entry<String, String> value : job.values.entrySet()) {
			put(screen.getFields(), value.getKey(), value.getValue());
		}
		screen.getFields().get("mdiref").setLabel("Internal reference");
		if ("RW0022".equals(program)) {
			put(screen.getFields(), "mduser", job.user);
			put(screen.getFields(), "mdcdat", now("yyyy-MM-dd"));
			put(screen.getFields(), "mdctim", now("HH:mm:ss"));
			screen.getLists().put("SFL01", job.text);
			buttons(screen, MdUtil.isTextInputRendered(job.text, "mdline") ? "SAVE,CANCEL" : "RETURN");
			return screen;
		}
		List<Bean> files = new ArrayList<>();
		String[] names = attdir.isDirectory() ? attdir.list() : new String[0];
		Arrays.sort(names);
		for (String name : names) {
			files.add(row("mdfile", name));
		}
		screen.getLists().put("SFLATT", files);
		screen.getLists().put("SFLTD", Arrays.asList(row("mdtdsl", "The last line is cut.")));
		screen.getLists().put("SFL01", Arrays.asList(row("mdtdsc", "Find the cause")));
		screen.getLists().put("SFLFLD", Arrays.asList(row("mdfld", "INVPRT"), row("mdfld", "INVLIN")));
		screen.getLists().put("SFLCMT", job.comments);
		screen.getLists().put("SFLLOG", job.log);
		buttons(screen, "ENTER,COMMENT," + HIDDEN);
		return screen;
	}

	private static void buttons(Screen screen, String codes) {
		for (String code : codes.split(",")) {
			screen.getButtons().put(code, code.charAt(0) + code.substring(1).toLowerCase());
		}
	}

	private static void put(Bean fields, String name, String value) {
		Field field = in(NUMBERS, name) ? new NumberField() : in(TIMES, name) ? new TimeField()
				: in(CHECKBOXES, name) ? new CheckboxField() : new StringField();
		field.setLabel(name);
		field.setValue(value);
		field.setInput(in(INPUTS, name));
		fields.put(name, field);
	}

	private static boolean in(String names, String name) {
		return Arrays.asList(names.split(",")).contains(name);
	}

	private static Bean row(String name, String value) {
		Bean row = new Bean();
		put(row, name, value);
		return row;
	}

	private static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}
}
