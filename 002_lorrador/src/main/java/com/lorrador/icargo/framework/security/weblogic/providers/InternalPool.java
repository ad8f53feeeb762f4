/*
 * Lazily created singleton that hands out JDBC connections from the JNDI data source named by
 * DEFAULT_DS. The JNDI lookup can be authenticated with admin credentials read from system
 * properties.
 */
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

public class InternalPool  {
	private static String DRIVER = "weblogic.jdbc.pool.Driver";
    private static String DRIVER_URL = "jdbc:weblogic:pool:";
    private static String POOL_PROPERTY = "icargo.weblogic.pool";
    private static String DEFAULT_DS = "iCargoDataSource";
    
    private static InternalPool me=null;
    private static Driver driver;
 
    private InternalPool() throws SQLException{
    	
    	try {
			// Reflection failures are printed and swallowed, so construction still succeeds and
			// driver stays null.
			driver = (Driver)Class.forName(DRIVER).newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
 
    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public final static synchronized  InternalPool getInstance() throws SQLException {
    	if(me==null){
    		me=new InternalPool();
    	}
    	return me;
    }
    
    public Connection getConnection(String poolName) throws SQLException {
    	try {

            Hashtable ht = new Hashtable();          
            String adminUser = System.getProperty("wls.admin.username");
            String adminPwd = System.getProperty("wls.admin.password");

            // Each credential is added only when its property is set and non-empty; otherwise the
            // InitialContext uses its default environment.
            if (adminUser != null && !adminUser.isEmpty()) {
				ht.put(Context.SECURITY_PRINCIPAL, adminUser);
			}
            if (adminPwd != null && !adminPwd.isEmpty()) {
				ht.put(Context.SECURITY_CREDENTIALS, adminPwd);
			}

			InitialContext ic = new InitialContext(ht);
			try {
			DataSource ds = (DataSource) ic.lookup(DEFAULT_DS);
			Connection conn = ds.getConnection();
			
		
			return conn;
			} finally {
				ic.close();
			}
		} catch(NamingException ne){
			ne.printStackTrace();
			// Lookup failures reach the caller as an SQLException that carries only the naming
			// explanation.
			throw new SQLException(ne.getExplanation());
		}
	}

    /**
     * Does the same lookup with a default context and returns null instead of throwing when naming
     * or the connection fails.
     */
    private static class GetConnection implements PrivilegedAction {

	public Connection run() {
		Connection conn = null;
		try {
			InitialContext itc = new InitialContext();
			DataSource ds = (DataSource)itc.lookup(DEFAULT_DS);
			conn = ds.getConnection();
		} catch (NamingException ne) {
			ne.printStackTrace();
		} catch (SQLException se) {
			se.printStackTrace();
		}
		return conn;
	}
}
}
