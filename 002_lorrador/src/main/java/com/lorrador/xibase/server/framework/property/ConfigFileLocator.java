package com.lorrador.xibase.server.framework.property;

import com.lorrador.xibase.server.framework.exceptions.runtime.ConfigurationException;
import com.lorrador.xibase.server.framework.interfaces.FrameworkConstants;

import java.io.File;

/**
 * 
 * This class is responsible for fetching the configuration file URIs
 * 
 * The system property "service.properties" should be set beforehand. The
 * configuration files are looked up under that directory.
 * 
 */

public final class ConfigFileLocator {

	/**
	 * Has a leading slash because it is appended directly to the service.properties directory.
	 */
	private static final String CLIENT_FOLDER = "/client";

	/**
	 * Returns the file URI of a configuration file
	 *
	 * @param fileName
	 */
	
	public static final String getConfigFileURI(String fileName) {

		String propHome = System.getProperty("service.properties");
		
		if (propHome != null) {
			
			propHome = "file:///"+propHome + "/"+fileName;
			
			return propHome;
		} else {

			// An unset service.properties is treated as a configuration error rather than returned
			// as null.
			throw new ConfigurationException("service.properties not specified");

		}

	}
	
	/**
	 * Returns the file URI of a configuration file placed under the
	 * product and sub product folders
	 *
	 * @param product
	 * @param subProduct
	 * @param fileName
	 */
	
	public static final String getConfigFileURI(String product,String subProduct,String fileName) {

		String fName = null;
		
		// If product or subProduct is null, the file is looked up directly under the config
		// directory.
		if(product !=null && subProduct != null){
			
			fName = makePath(product,subProduct) + fileName ;
			
		}else{
			
			fName = fileName;
			
		}
		
		fName = getConfigFileURI(fName);
		
		return fName;
	}

	/**
	 * Returns the file URI of a client configuration file
	 *
	 * @param fileName
	 */
	
	public static final String getClientConfigFileURI(String fileName) {

		String propHome = System.getProperty("service.properties");
		
		if (propHome != null) {

			propHome = "file:///"+propHome + CLIENT_FOLDER+"/"+fileName;
			
			return propHome;
		} else {

			throw new ConfigurationException("service.properties not specified");

		}

	}
	
	/**
	 * Returns the file URI of a client configuration file placed under the
	 * product and sub product folders
	 *
	 * @param product
	 * @param subProduct
	 * @param fileName
	 */
	public static final String getClientConfigFileURI(String product,String subProduct,String fileName) {

		String fName = null;
		
		if(product !=null && subProduct != null){
			
			fName = makePath(product,subProduct) + fileName ;
			
		}else{
			
			fName = fileName;
			
		}
		
		fName = getClientConfigFileURI(fName);
		
		return fName;
	}
	
	/**
	 * Turns the dotted product and sub product names into a folder path
	 *
	 * @param product
	 * @param subProduct
	 */
	private static String makePath(String product,String subProduct) {
	
		// Each dot becomes a folder level: "one.two" and "three" give one/two/three/, using
		// File.separator.
		String[] products = product.split("\\.");
		String[] subproducts = subProduct.split("\\.");
			
		return makePath(products)+makePath(subproducts);
		
	}
	
	/**
	 * Joins the parts into a folder path ending with a separator
	 *
	 * @param splits
	 */
	private static String makePath(String[] splits) {
		
		if(splits != null){
			
			final int length = splits.length;
			
			// A single part skips the builder; the result is the same as the loop would give.
			if(length==1){
				
				return splits[0] + File.separator;
				
			}
			
			final StringBuilder builder = new StringBuilder();
			
			for(int i=0;i<length;i++){
				
				builder.append(splits[i]);
				builder.append(File.separator);
				
			}
			
			return builder.toString();
			
		}
		
		return "";
		
	}
	
	
	/**
	 * Fetch the path without the "file:///" identifier.
	 *
	 * @param fileName
	 */
	public static final String getConfigFilePath(String fileName) {

		// A plain path for file APIs, without the URI prefix; it fails the same way when
		// service.properties is unset.
		String propHome = System.getProperty("service.properties");
		
		if (propHome != null) {

			propHome = propHome + "/"+fileName;
			
			return propHome;
		} else {

			throw new ConfigurationException("service.properties not specified");

		}

	}
	
	
	/**
	 * Returns the path of a file in the xsd configuration directory
	 *
	 * @param fileName
	 */
	
	public static final String getXSDPath(String fileName) {

		String propHome = System.getProperty("service.properties");
		
		if (propHome != null) {

			propHome = propHome + "/"+FrameworkConstants.XSD_CONFIG_DIRECTORY+"/"+fileName;
			
			return propHome;
		} else {

			throw new ConfigurationException("service.properties not specified");

		}

	}
	
	/**
	 * @param args
	 */
	public static void main(String[] args) {

		System.setProperty("service.properties", "D:\\config");
		
		System.out.println(ConfigFileLocator.getConfigFileURI("one.two","three.four","xyz.xml"));
		System.out.println(ConfigFileLocator.getConfigFileURI("one","three","xyz.xml"));
		System.out.println(ConfigFileLocator.getConfigFileURI("one.two","three","xyz.xml"));
		System.out.println(ConfigFileLocator.getConfigFileURI("one","three.four","xyz.xml"));
		
	}

}
