package com.lorrador.icargo.framework.security.user.providers;

import com.lorrador.icargo.framework.security.log.TrivialLog;
import com.lorrador.icargo.framework.security.loginmodules.wls.UserType;
import com.lorrador.icargo.framework.security.user.UserValidator;
import com.lorrador.icargo.framework.security.weblogic.providers.InternalPool;
import com.lorrador.xibase.server.framework.property.ConfigFileLocator;
import com.lorrador.xibase.server.framework.property.PropertyProvider;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.MessageFormat;
import java.util.Properties;

import com.unboundid.ldap.sdk.BindResult;
import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldap.sdk.LDAPURL;
import com.unboundid.ldap.sdk.SimpleBindRequest;
import com.unboundid.ldap.sdk.experimental.DraftBeheraLDAPPasswordPolicy10RequestControl;
import com.unboundid.ldap.sdk.experimental.DraftBeheraLDAPPasswordPolicy10ResponseControl;
import com.unboundid.ldap.sdk.experimental.DraftBeheraLDAPPasswordPolicy10WarningType;

/**
 * Validates users by a simple bind against the LDAP directory named in
 * ldap-login-config.properties (keys ldap-url and user-dn-pattern, where {0} is
 * the user code and {1} the company code) and keeps the password policy
 * warnings of that bind. The user type is read from the database.
 */
public class LDAPUserValidator implements UserValidator {

	private static final String FILE_NAME = "ldap-login-config.properties";

	/**
	 * The user and company codes are bound as parameters and compared as given.
	 */
	private static final String USER_TYPE_QUERY = "SELECT USRTYP FROM ADMUSRMST WHERE USRCOD = ? AND CMPCOD = ?";

	/**
	 * Integer division by this truncates: 172800 seconds is 2 days, and 86399 seconds is 0 days.
	 */
	private static final int SECONDS_PER_DAY = 86400;

	private TrivialLog log = TrivialLog.getInstance();

	/**
	 * Holds the result of the last bind on this instance. Warnings read after isValidUser belong
	 * to that call, so an instance must not be shared between concurrent logins.
	 */
	private DraftBeheraLDAPPasswordPolicy10ResponseControl passwordPolicy;

	/**
	 * Reads the user type of the user: S is a system user, N a normal user,
	 * anything else, no row or an error an unauthorized user.
	 *
	 * @param userName
	 * @param airlineCode
	 * @return UserType
	 */
	public UserType findUserType(String userName, String airlineCode) {
		// Returned unchanged when there is no row, when the type is neither S nor N, or on any
		// failure.
		UserType userType = UserType.UNAUTHORIZED_USER;
		try (Connection connection = InternalPool.getInstance().getConnection(null);
				PreparedStatement ps = connection.prepareStatement(USER_TYPE_QUERY)) {
			ps.setString(1, userName);
			ps.setString(2, airlineCode);
			try (ResultSet rs = ps.executeQuery()) {
				// Only the first row is read, and no row counts the same as a null type.
				String type = rs.next() ? rs.getString(1) : null;
				if ("S".equals(type)) {
					userType = UserType.SYSTEM_USER;
				} else if ("N".equals(type)) {
					userType = UserType.NORMAL_USER;
				}
			}
		} catch (Throwable t) {
			// Even errors are caught, so a database failure always gives UNAUTHORIZED_USER rather
			// than an exception.
			t.printStackTrace();
		}
		return userType;
	}

	/**
	 * Binds to the directory with the user's DN and password; bad credentials
	 * or any error give false.
	 */
	@Override
	public boolean isValidUser(String userName, String password, String airlineCode) {
		boolean isValid = false;
		// Cleared first so that a failed bind never leaves the warnings of an earlier user behind.
		passwordPolicy = null;
		try {
			// The file is read again on every call, so a change to it applies to the next login.
			Properties properties = PropertyProvider.getProperties(ConfigFileLocator.getConfigFilePath(FILE_NAME));
			LDAPURL url = new LDAPURL(properties.getProperty("ldap-url"));
			// With the pattern "uid={0},ou={1}", T5USER of AV gives "uid=T5USER,ou=AV".
			String userDn = MessageFormat.format(properties.getProperty("user-dn-pattern"), userName, airlineCode);
			log.log("Binding " + userDn + " at " + url);
			// Only the host and port of the URL are used. The connection is closed after the bind.
			try (LDAPConnection connection = new LDAPConnection(url.getHost(), url.getPort())) {
				// bind throws LDAPException when the result is not success, so reaching the next
				// line means the directory accepted the credentials.
				BindResult result = connection.bind(new SimpleBindRequest(userDn, password,
						new DraftBeheraLDAPPasswordPolicy10RequestControl()));
				isValid = true;
				// get returns null when the server sends no password policy control.
				passwordPolicy = DraftBeheraLDAPPasswordPolicy10ResponseControl.get(result);
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
		log.log("isValid " + isValid);
		return isValid;
	}

	/**
	 * @return whether the last bind returned a password policy warning
	 */
	public boolean hasWarnings() {
		// A control can carry no warning, for example when it holds only an error; that counts as
		// no warnings.
		return passwordPolicy != null && passwordPolicy.getWarningType() != null;
	}

	/**
	 * @return the days before the password expires, or -1 without that warning
	 */
	public int getDaysBeforeExpiration() {
		int seconds = getWarningValue(DraftBeheraLDAPPasswordPolicy10WarningType.TIME_BEFORE_EXPIRATION);
		// -1 stays -1 instead of being divided into 0 days.
		return seconds < 0 ? -1 : seconds / SECONDS_PER_DAY;
	}

	/**
	 * @return the grace logins remaining, or -1 without that warning
	 */
	public int getGraceLoginsRemaining() {
		return getWarningValue(DraftBeheraLDAPPasswordPolicy10WarningType.GRACE_LOGINS_REMAINING);
	}

	private int getWarningValue(DraftBeheraLDAPPasswordPolicy10WarningType type) {
		// A control holds at most one warning type, so the getter for the other type gives -1.
		return hasWarnings() && passwordPolicy.getWarningType() == type ? passwordPolicy.getWarningValue() : -1;
	}
}
