package com.lorrador.icargo.framework.security.user.providers;

import com.lorrador.icargo.framework.security.user.providers.jboss.JbossUserValidator;
import com.lorrador.icargo.framework.security.weblogic.providers.InternalPool;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Validates user credentials and sessions against the database through the
 * WebLogic connection pool.
 */
public class JDBCUserValidator extends JbossUserValidator {

	/**
	 * @return Connection
	 * @throws SQLException
	 */
	@Override
	public Connection getConnection() throws SQLException {
		// The only difference from JbossUserValidator is where the connection comes from.
		return InternalPool.getInstance().getConnection(null);
	}
}
