package com.lorrador.icargo.framework.security;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.concurrent.Callable;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.sql.DataSource;

import weblogic.management.security.ProviderMBean;
import weblogic.management.security.ProviderMBeanBinder;
import weblogic.security.spi.SecurityProvider;

/**
 * The host server's part for the tests, as WebLogic does it: a provider is created from its 001_com
 * MBean (configured by its binder) and logs in through JAAS over its configuration entries; the
 * database is iCargoDataSource in JNDI.
 */
public final class Host {

	/**
	 * The provider that the binder's MBean names, initialized with that MBean; attributes are Name=Value pairs.
	 */
	@SuppressWarnings("unchecked")
	public static <P extends SecurityProvider> P provider(ProviderMBeanBinder binder, String... attributes) throws Exception {
		// Attributes come in name and value pairs, such as "ControlFlag", "SUFFICIENT". An odd
		// count throws ArrayIndexOutOfBoundsException on the last name.
		for (int i = 0; i < attributes.length; i += 2) {
			binder.bindAttribute(attributes[i], attributes[i + 1]);
		}
		ProviderMBean bean = (ProviderMBean) binder.getBean();
		// The class named by the MBean must have a no-argument constructor.
		P provider = (P) Class.forName(bean.getProviderClassName()).getDeclaredConstructor().newInstance();
		// No security services are passed, only the MBean.
		provider.initialize(bean, null);
		return provider;
	}

	/**
	 * Logs in through one configuration entry; the subject holds the principals on success.
	 */
	public static Subject login(AppConfigurationEntry entry, CallbackHandler handler) throws LoginException {
		// login throws LoginException on failure, so a subject is returned only after a successful
		// login.
		LoginContext context = context(entry, handler);
		context.login();
		return context.getSubject();
	}

	/**
	 * A login context over one configuration entry, with a new subject.
	 */
	public static LoginContext context(AppConfigurationEntry entry, CallbackHandler handler) throws LoginException {
		// The configuration gives the one entry for any name, so the name "test" only labels the
		// context.
		return new LoginContext("test", new Subject(), handler, new Configuration() {
			@Override
			public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
				return new AppConfigurationEntry[] { entry };
			}
		});
	}

	/**
	 * What the action prints on System.out while it runs.
	 */
	public static String printed(Callable<?> action) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush makes every println reach the buffer before it is read.
		System.setOut(new PrintStream(printed, true));
		try {
			action.call();
		} finally {
			// Restored even when the action throws, so later tests print to the real System.out.
			System.setOut(out);
		}
		// Decoded with the default charset, the same one the PrintStream encoded with.
		return printed.toString();
	}

	/**
	 * Answers the name and password callbacks; any other callback is unsupported.
	 */
	public static CallbackHandler credentials(String user, String password) {
		return (Callback[] callbacks) -> {
			for (Callback callback : callbacks) {
				if (callback instanceof NameCallback) {
					((NameCallback) callback).setName(user);
				} else if (callback instanceof PasswordCallback) {
					((PasswordCallback) callback).setPassword(password.toCharArray());
				} else {
					throw new UnsupportedCallbackException(callback);
				}
			}
		};
	}

	public static Connection connection() throws NamingException, SQLException {
		// The caller closes the connection.
		return ((DataSource) new InitialContext().lookup("iCargoDataSource")).getConnection();
	}

	/**
	 * Runs an update with the values as parameters.
	 */
	public static void sql(String sql, Object... values) throws Exception {
		try (Connection connection = connection(); PreparedStatement ps = connection.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				// JDBC parameters are numbered from 1.
				ps.setObject(i + 1, values[i]);
			}
			ps.executeUpdate();
		}
	}

	/**
	 * The first column of the first row of a query, with the values as parameters; null without a row.
	 */
	public static Object query(String sql, Object... values) throws Exception {
		try (Connection connection = connection(); PreparedStatement ps = connection.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				ps.setObject(i + 1, values[i]);
			}
			try (ResultSet rs = ps.executeQuery()) {
				// Only the first column of the first row is returned.
				return rs.next() ? rs.getObject(1) : null;
			}
		}
	}
}
