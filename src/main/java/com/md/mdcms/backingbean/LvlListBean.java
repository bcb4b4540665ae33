package com.md.mdcms.backingbean;

import com.md.mdcms.model.StringField;

import java.util.List;

import javax.faces.bean.ApplicationScoped;
import javax.faces.bean.ManagedBean;
import javax.faces.model.SelectItem;

/**
 * The levels that the host offers for a location and group.
 */
@ManagedBean(name = "lvlListBean")
@ApplicationScoped
public class LvlListBean {

	public List<SelectItem> getSelectItemsFor(String rloc, String agp) {
		return ApplicationConfigurationBean.getInstance().getHost().getLevels(rloc, agp);
	}

	/** @return the item whose value is lvl's value, or null */
	public SelectItem getSelectItemsFor(StringField rloc, StringField agp, StringField lvl) {
		for (SelectItem item : getSelectItemsFor(rloc.getValue(), agp.getValue())) {
			if (item.getValue().equals(lvl.getValue())) {
				return item;
			}
		}
		return null;
	}
}
