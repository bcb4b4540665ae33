package com.md.mdcms.cms.backingbean;

/** The RW0912 grid, here shown within another screen (RW0021). */
public class RW0912BackingBeanManager extends MdBackingBean {

	private static final long serialVersionUID = 1L;

	public RW0912BackingBeanManager(boolean grid) {
		super();
	}
}
