package com.md.mdcms.cms.backingbean;

/** The grid of subfile rows that RW0021 shows from its host program. */
public class RW00211BackingBeanManager extends MdBackingBean {

	private static final long serialVersionUID = 1L;
}
