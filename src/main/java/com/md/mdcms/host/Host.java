package com.md.mdcms.host;

import java.util.List;

import javax.faces.model.SelectItem;

/**
 * The boundary to the host machine that runs the screen programs.
 */
public interface Host {

	/** @return the job number, or null when the sign-on is refused */
	String signOn(String user, String password);

	/**
	 * Takes the input-capable values of input and presses button (null: no key).
	 * @return the screen to show next
	 */
	Screen call(String jobNumber, String button, Screen input);

	List<SelectItem> getLevels(String rloc, String agp);
}
