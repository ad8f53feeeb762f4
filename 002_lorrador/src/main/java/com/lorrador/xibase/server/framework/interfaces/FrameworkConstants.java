package com.lorrador.xibase.server.framework.interfaces;

/**
 * The values are lookup keys, so changing one breaks any configuration entry stored under the old
 * name.
 */
public abstract class FrameworkConstants {

	/**
	 * Name of the default connection pool
	 */
	public static final String DEFAULT_CONNECTION_FACTORY = "iBaseConnectionFactory";
	
	
	/**
	 * WebLogic specific jndi variable names
	 */
	
		/**
		 * Name of the security provider used by iBase
		 */
		public static final String SECURITY_PROVIDER = "security.provider";
		
		/**
		 * Name of the jndi variable which stores node and port information of the 
		 * managed servers
		 */
		public static final String MANAGED_SERVER_IP = "managed.server.ip";
		/**
		 * Paired with MANAGED_SERVER_IP; both names must match the jndi variables that hold the
		 * managed server address.
		 */
		public static final String MANAGED_SERVER_PORT = "managed.server.port";
		
		/**
		 * Name of the jndi variable which stores the session context
		 */
		public static final String SESSION_CONTEXT_KEY = "seesion.context.key";
		
		
	
		
	/**
	 * Xsd configuration directory
	 */
	public static final String XSD_CONFIG_DIRECTORY="xsd";

	/**
	 * String constant used to identify the error code to be added to 
	 * the error vo
	 */
	
	public static final String PWD_EXP_ERROR = "USR_PWD_EXP";
}
