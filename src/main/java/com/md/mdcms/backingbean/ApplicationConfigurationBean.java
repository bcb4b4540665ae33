package com.md.mdcms.backingbean;

import com.md.mdcms.host.Host;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The application's settings, read once from /mdcms.properties on the classpath.
 */
public class ApplicationConfigurationBean {

	private static final ApplicationConfigurationBean INSTANCE = new ApplicationConfigurationBean();

	private final Properties properties = new Properties();
	private Host host;

	private ApplicationConfigurationBean() {
		try (InputStream in = getClass().getResourceAsStream("/mdcms.properties")) {
			properties.load(in);
		} catch (IOException e) {
			throw new IllegalStateException("mdcms.properties", e);
		}
	}

	public static ApplicationConfigurationBean getInstance() {
		return INSTANCE;
	}

	/** The label of the internal-reference field; empty means the field's own label. */
	public String getIref() {
		return properties.getProperty("iref");
	}

	/** The host, of the class named by the key host, made on first use. */
	public synchronized Host getHost() {
		if (host == null) {
			try {
				host = (Host) Class.forName(properties.getProperty("host")).newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		return host;
	}
}
