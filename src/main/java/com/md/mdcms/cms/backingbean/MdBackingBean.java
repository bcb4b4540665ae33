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

	protected Map<String, MdBackingBean> grids = new Hashtable<>();
	private boolean multiGrid;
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
		apply(ApplicationConfigurationBean.getInstance().getHost().call(getJobNumber(), null, toScreen()));
	}

	/**
	 * Sends the screen with the button pressed.
	 * @return null to stay on this screen, else the program (view) that the host answers with
	 */
	public String btnPress(String button) {
		Screen answer = ApplicationConfigurationBean.getInstance().getHost().call(getJobNumber(), button, toScreen());
		apply(answer);
		return answer.getProgram().equals(getProgram()) ? null : answer.getProgram();
	}

	private String getProgram() {
		return getClass().getSimpleName().replace("BackingBeanManager", "");
	}

	private PropertyDescriptor[] properties() {
		try {
			return Introspector.getBeanInfo(getClass()).getPropertyDescriptors();
		} catch (IntrospectionException e) {
			throw new IllegalStateException(e);
		}
	}

	private void apply(Screen screen) {
		for (PropertyDescriptor property : properties()) {
			Method setter = property.getWriteMethod();
			Field field = screen.getFields().get(property.getName());
			if (setter != null && setter.getParameterTypes()[0].isInstance(field)) {
				try {
					setter.invoke(this, field);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		for (Map.Entry<String, List<Bean>> subfile : screen.getLists().entrySet()) {
			MdBackingBean grid = multiGrid ? grids.get(subfile.getKey()) : "SFL01".equals(subfile.getKey()) ? this : null;
			if (grid != null) {
				grid.setList(subfile.getValue());
			}
		}
		buttons = screen.getButtons();
	}

	/** Field and String properties (the latter as input-capable StringFields), and the lists. */
	private Screen toScreen() {
		Screen screen = new Screen();
		screen.setProgram(getProgram());
		for (PropertyDescriptor property : properties()) {
			Class<?> type = property.getPropertyType();
			if (property.getReadMethod() == null || property.getWriteMethod() == null
					|| !(Field.class.isAssignableFrom(type) || type == String.class)) {
				continue;
			}
			Object value;
			try {
				value = property.getReadMethod().invoke(this);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			if (value instanceof String) {
				StringField field = new StringField();
				field.setValue((String) value);
				field.setInput(true);
				value = field;
			}
			if (value != null) {
				screen.getFields().put(property.getName(), (Field) value);
			}
		}
		if (multiGrid) {
			for (Map.Entry<String, MdBackingBean> grid : grids.entrySet()) {
				screen.getLists().put(grid.getKey(), grid.getValue().getList());
			}
		} else {
			screen.getLists().put("SFL01", list);
		}
		return screen;
	}

	/** Codes that the screen does not show, comma-separated. */
	public String getButtonsnottorender() {
		return "";
	}

	public List<SelectItem> getButtons() {
		List<String> hidden = Arrays.asList(getButtonsnottorender().split(","));
		List<SelectItem> items = new ArrayList<>();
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
