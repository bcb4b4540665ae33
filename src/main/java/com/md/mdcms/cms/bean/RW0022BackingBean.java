package com.md.mdcms.cms.bean;

import com.md.mdcms.bean.Bean;

/**
 * A row of the RW0022 text (fields mdline and mdlbrk).
 */
public class RW0022BackingBean extends Bean {

	private static final long serialVersionUID = 1L;
}
