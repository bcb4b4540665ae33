package com.md.mdcms.util;

import javax.faces.context.FacesContext;

public class JsfSupporter {

	/** Resolves name through EL, so JSF creates the bean when needed. */
	public static Object findManagedBean(String name) {
		FacesContext context = FacesContext.getCurrentInstance();
		return context.getApplication().evaluateExpressionGet(context, "#{" + name + "}", Object.class);
	}
}
