/*
 * btnPress drives one round trip with a screen's host program. It gathers the bean's String and
 * Field properties and its subfile rows into a Screen, and calls the host with the session's job
 * number. It then writes the returned fields back through setters of matching type, and replaces
 * the lists and the buttons. Subclasses supply the properties; create runs such a trip with no key
 * pressed. getButtons then offers the answered buttons, less the codes a subclass hides.
 */
package com.md.mdcms.cms.backingbean;

import com.md.mdcms.backingbean.ApplicationConfigurationBean;
import com.md.mdcms.bean.Bean;
import com.md.mdcms.host.Screen;
import com.md.mdcms.model.Field;
import com.md.mdcms.model.StringField;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;

/**
 * The screen's side of the exchange with its host program, named as the class less
 * BackingBeanManager: fields go to and come from the bean's properties of the same name, subfiles
 * to and from the grids (multi-grid) or this bean's own list (SFL01).
 */
public abstract class MdBackingBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Read only when multiGrid is true: each key is a subfile name in the host's screen, and its
	 * bean's list holds that subfile's rows.
	 */
	protected Map<String, MdBackingBean> grids = new Hashtable<>();
	private boolean multiGrid;
	/**
	 * When the bean is not multi-grid, this holds the rows of SFL01; each answer that carries
	 * SFL01 replaces it whole rather than merging.
	 */
	private List<Bean> list = new ArrayList<>();
	private LinkedHashMap<String, String> buttons = new LinkedHashMap<>();

	public void setMultiGrid(boolean multiGrid) {
		this.multiGrid = multiGrid;
	}

	public List<Bean> getList() {
		return list;
	}

	public void setList(List<Bean> list) {
		this.list = list;
	}

	public String getJobNumber() {
		// Null until LoginBean has stored a job number in this session, which is how
		// loginCheckSuccessfull decides.
		return (String) FacesContext.getCurrentInstance().getExternalContext().getSessionMap().get("jobNumber");
	}

	protected boolean loginCheckSuccessfull() {
		return getJobNumber() != null;
	}

	protected void gotoLogin() {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		try {
			context.redirect(context.getRequestContextPath() + "/login.xhtml");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	protected void create() {
		btnPress(null);
	}

	/**
	 * Sends the screen with the button pressed (null: none) and applies the answer.
	 * @return null to stay on this screen, else the program (view) that the host answers with
	 */
	public String btnPress(String button) {
		// For example, RW0912BackingBeanManager gives RW0912, the name that is compared with the
		// host's answer.
		String program = getClass().getSimpleName().replace("BackingBeanManager", "");
		Map<String, MdBackingBean> lists = multiGrid ? grids : Collections.singletonMap("SFL01", this);
		Screen screen = new Screen();
		screen.setProgram(program);
		try {
			PropertyDescriptor[] properties = Introspector.getBeanInfo(getClass()).getPropertyDescriptors();
			for (PropertyDescriptor property : properties) {
				Class<?> type = property.getPropertyType();
				// Only properties with both a getter and a setter, of type String or a Field
				// subtype, go out; a String is wrapped in an input-capable StringField so the host
				// takes its value.
				if (property.getReadMethod() != null && property.getWriteMethod() != null
						&& (type == String.class || Field.class.isAssignableFrom(type))) {
					Object value = property.getReadMethod().invoke(this);
					if (value instanceof String) {
						StringField field = new StringField();
						field.setValue((String) value);
						field.setInput(true);
						value = field;
					}
					// Null properties are left out of the screen rather than sent as empty fields.
					if (value != null) {
						screen.getFields().put(property.getName(), (Field) value);
					}
				}
			}
			for (Map.Entry<String, MdBackingBean> list : lists.entrySet()) {
				screen.getLists().put(list.getKey(), list.getValue().getList());
			}
			screen = ApplicationConfigurationBean.getInstance().getHost().call(getJobNumber(), button, screen);
			for (PropertyDescriptor property : properties) {
				Method setter = property.getWriteMethod();
				Field field = screen.getFields().get(property.getName());
				// isInstance is false for a missing field or one of another Field subtype, so such
				// properties keep their value; String properties are never set back, since every
				// returned field is a Field.
				if (setter != null && setter.getParameterTypes()[0].isInstance(field)) {
					setter.invoke(this, field);
				}
			}
		} catch (IntrospectionException | ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		for (Map.Entry<String, List<Bean>> list : screen.getLists().entrySet()) {
			// Lists the host returns for a subfile that has no bean here are dropped.
			if (lists.containsKey(list.getKey())) {
				lists.get(list.getKey()).setList(list.getValue());
			}
		}
		buttons = screen.getButtons();
		// For example, if RW0021 is answered with program RW0022, the outcome RW0022 sends JSF to
		// that view.
		return program.equals(screen.getProgram()) ? null : screen.getProgram();
	}

	/** Codes that the screen does not show, comma-separated. */
	public String getButtonsnottorender() {
		return "";
	}

	public List<SelectItem> getButtons() {
		// A subclass returning "ADDCMT,SUBTASKS" keeps those two codes out of the items.
		List<String> hidden = Arrays.asList(getButtonsnottorender().split(","));
		List<SelectItem> items = new ArrayList<>();
		// The host's button order is kept, since the map is a LinkedHashMap.
		for (Map.Entry<String, String> button : buttons.entrySet()) {
			if (!hidden.contains(button.getKey())) {
				items.add(new SelectItem(button.getKey(), button.getValue()));
			}
		}
		return items;
	}

	protected void addError(String text) {
		FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, text, null));
	}
}
