/*
 * Stand-in for WebLogic Server's weblogic.jdbc.pool.Driver (the host program, which no registry
 * serves): a JDBC driver for URLs "jdbc:weblogic:pool:<name>" that hands out a connection of the
 * data source bound under <name> in the server's JNDI tree.
 */
package weblogic.jdbc.pool;

import java.sql.Connection;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

public class Driver implements java.sql.Driver {

	private static final String URL_PREFIX = "jdbc:weblogic:pool:";

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		try {
			return ((DataSource) new InitialContext().lookup(url.substring(URL_PREFIX.length()))).getConnection();
		} catch (NamingException e) {
			throw new SQLException(e.getMessage(), e);
		}
	}

	@Override
	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(URL_PREFIX);
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	@Override
	public int getMajorVersion() {
		return 1;
	}

	@Override
	public int getMinorVersion() {
		return 0;
	}

	@Override
	public boolean jdbcCompliant() {
		return false;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
