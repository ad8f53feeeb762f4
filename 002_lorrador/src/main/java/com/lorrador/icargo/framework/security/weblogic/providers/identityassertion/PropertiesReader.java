/*
 * Loads iCargoAuthentication.properties as a standalone program and prints its sessionId.anonymous
 * value. It finds the file in the directory named by the service.properties system property, the
 * same way IdentityAsserterLoginModule does.
 */
package com.lorrador.icargo.framework.security.weblogic.providers.identityassertion;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class PropertiesReader {

	private static final String ANONYMOUS_SESS_ID = "sessionId.anonymous";

	private static final String ICARGO_AUTHENTICATION_PROP_FILE = "iCargoAuthentication.properties";

	public static void main(String[] args) {

		Properties properties = new Properties();

		try (FileInputStream propertyStream =
					new FileInputStream(getConfigFilePath(ICARGO_AUTHENTICATION_PROP_FILE))) {

			properties.load(propertyStream);

			System.out.println(properties.getProperty(ANONYMOUS_SESS_ID));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when service.properties is unset; otherwise e.g. "/conf" gives
	 * "/conf/iCargoAuthentication.properties".
	 */
	public static final String getConfigFilePath(String fileName) {
		String propHome = System.getProperty("service.properties");
		if (propHome != null) {
			propHome = propHome + "/" + fileName;
		}
		return propHome;
	}
}
