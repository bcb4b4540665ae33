/*
 * Handles the sign-on form. login passes the typed user and password to the configured host. On
 * success it stores the returned job number under the session key jobNumber, which
 * MdBackingBean.getJobNumber reads for every later host call. On refusal it adds an error message
 * and returns null, so the form is shown again.
 */
package com.md.mdcms.backingbean;

import javax.faces.application.FacesMessage;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.RequestScoped;
import javax.faces.context.FacesContext;

/**
 * Signs the user on with the host; the job number is kept in the session.
 */
@ManagedBean(name = "loginBean")
@RequestScoped
public class LoginBean {

	private String user;
	private String password;

	public String login() {
		String jobNumber = ApplicationConfigurationBean.getInstance().getHost().signOn(user, password);
		FacesContext context = FacesContext.getCurrentInstance();
		if (jobNumber == null) {
			context.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, "Sign-on refused", null));
			return null;
		}
		context.getExternalContext().getSessionMap().put("jobNumber", jobNumber);
		// The redirect makes the browser request RW0021 afresh instead of rendering it in this
		// sign-on request.
		return "RW0021?faces-redirect=true";
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
