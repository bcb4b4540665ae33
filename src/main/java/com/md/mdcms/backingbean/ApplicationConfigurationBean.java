package com.md.mdcms.backingbean;

import com.md.mdcms.host.Host;

import java.util.ResourceBundle;

/**
 * The application's settings, read once from mdcms.properties on the classpath.
 */
public class ApplicationConfigurationBean {

	private static final ApplicationConfigurationBean INSTANCE = new ApplicationConfigurationBean();

	private final ResourceBundle properties = ResourceBundle.getBundle("mdcms");
	private Host host;

	public static ApplicationConfigurationBean getInstance() {
		return INSTANCE;
	}

	/** The label of the internal-reference field; empty means the field's own label. */
	public String getIref() {
		return properties.getString("iref");
	}

	/** The host, of the class named by the key host, made on first use. */
	public synchronized Host getHost() {
		try {
			host = host != null ? host : (Host) Class.forName(properties.getString("host")).newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return host;
	}
}
