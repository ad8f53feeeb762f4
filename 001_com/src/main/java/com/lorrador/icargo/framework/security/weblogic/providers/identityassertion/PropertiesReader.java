package com.lorrador.icargo.framework.security.weblogic.providers.identityassertion;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class PropertiesReader {
	private final static String ANONYMOUS_SESS_ID = "sessionId.anonymous";
	private final static String ICARGO_AUTHENTICATION_PROP_FILE = "iCargoAuthentication.properties";
	
	
	public static void main(String[] args) {
		Properties p = new Properties();
		try {
			p.load(new FileInputStream(getConfigFilePath(ICARGO_AUTHENTICATION_PROP_FILE)));
			System.out.println(p.getProperty(ANONYMOUS_SESS_ID));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
	}
	
	public final static String getConfigFilePath(String propertyFile){
    	String cfgFile = System.getProperty("service.properties");
		if (cfgFile != null) {
			cfgFile = cfgFile + "/" + propertyFile;
		}
		return cfgFile;
    }
}
