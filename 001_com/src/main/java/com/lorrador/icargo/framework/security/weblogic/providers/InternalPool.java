package com.lorrador.icargo.framework.security.weblogic.providers;

import java.security.PrivilegedAction;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Hands out connections from the server data source bound under DEFAULT_DS. One instance is shared
 * per class loader.
 */
public class InternalPool {

	private static String DRIVER = "weblogic.jdbc.pool.Driver";

	private static String DRIVER_URL = "jdbc:weblogic:pool:";

	private static String POOL_PROPERTY = "icargo.weblogic.pool";

	private static String DEFAULT_DS = "iCargoDataSource";

	private static InternalPool instance = null;

	private static java.sql.Driver driver = null;

	private InternalPool() 
			throws SQLException {
		try {
			driver = (java.sql.Driver) Class.forName(DRIVER).newInstance();
		} 
		catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Synchronized so that concurrent first calls build only one instance. The constructor loads
	 * the pool driver class by name.
	 */
	public static final synchronized InternalPool getInstance()
			throws SQLException {
		if (instance == null)
			instance = new InternalPool();
		return instance;
	}

	public Connection getConnection(String connectionUrl) 
			throws SQLException {
		Context sctx;
		String username=null, password=null;
		try 
		{
			Hashtable env = new Hashtable();
			username = System.getProperty("wls.admin.username");
			password = System.getProperty("wls.admin.password");
			// Each credential goes into the JNDI environment only when its system property is
			// present and non-empty; otherwise the context is built without it.
			if(username!=null && !username.isEmpty())
				env.put(Context.SECURITY_PRINCIPAL, username);
			if(password!=null && !password.isEmpty())
				env.put(Context.SECURITY_CREDENTIALS, password);
			sctx = new InitialContext(env);
			
			DataSource ds = (DataSource) sctx.lookup(DEFAULT_DS);
			return ds.getConnection();
		} 
		catch (NamingException e)
		{
			e.printStackTrace();
			// Naming failures reach callers as an SQLException carrying the naming explanation.
			throw new SQLException(e.getExplanation());
		} 
	}

	private static class GetConnection implements PrivilegedAction {
		public Connection run() {
			Connection conn = null;
			try {
				Context sctx = new InitialContext();
				DataSource ds =(DataSource)sctx.lookup(DEFAULT_DS);
				conn = ds.getConnection();
			} 
			catch (NamingException e)
			{
				e.printStackTrace();
			} 
			catch (SQLException e) {
				e.printStackTrace();
			}
			return conn;
		}
	}
}
