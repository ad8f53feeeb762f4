/*
 * Logs in over the LDAP provider's JAAS entry against an in-memory LDAP directory started on a
 * free loopback port. Database rows for the same users hold different passwords, so each outcome
 * shows which store checked the password. start() builds the directory and the rows, copies the
 * service properties into a temporary directory, and points the copied LDAP URL at the live port.
 * stop() restores the original properties location. The static policy field is read by a bind
 * interceptor on every bind, which lets the second test inject password-policy warnings and then
 * clear them in its finally block.
 */
package com.lorrador.icargo.framework.security.loginmodules;

import static org.junit.jupiter.api.Assertions.*;

import com.lorrador.icargo.framework.security.Host;
import com.lorrador.icargo.framework.security.session.SessionIdGenerator;
import com.lorrador.icargo.framework.security.user.ICargoUser;
import com.lorrador.icargo.framework.security.user.providers.LDAPUserValidator;
import com.lorrador.icargo.framework.security.weblogic.WLSICargoGroup;
import com.lorrador.icargo.framework.security.weblogic.WLSICargoUser;
import com.lorrador.icargo.framework.security.weblogic.providers.ldap.ICargoLDAPAuthenticationProvider;
import com.lorrador.icargo.framework.security.weblogic.providers.ldap.ICargoLDAPAuthenticatorMBeanBinder;

import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import javax.security.auth.Subject;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.LoginException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSimpleBindResult;
import com.unboundid.ldap.listener.interceptor.InMemoryOperationInterceptor;
import com.unboundid.ldap.sdk.BindResult;
import com.unboundid.ldap.sdk.Control;
import com.unboundid.ldap.sdk.experimental.DraftBeheraLDAPPasswordPolicy10ResponseControl;
import com.unboundid.ldap.sdk.experimental.DraftBeheraLDAPPasswordPolicy10WarningType;

/**
 * LDAP login through ICargoLDAPAuthenticator's LDAPLoginModule, against UnboundID's in-memory
 * directory holding stubs/ldap/users.ldif and the T7 users, with ldap-url set to its port.
 */
class LDAPLoginTest {

	/**
	 * JUnit creates this directory before start() runs. It receives a copy of every service
	 * properties file so that the LDAP URL can be rewritten without touching the shared originals.
	 */
	@TempDir
	static Path dir;

	/**
	 * Listens only on the loopback address, on a port the system picks, so getListenPort() is the
	 * only place the real port can be learned.
	 */
	private static InMemoryDirectoryServer server;

	/**
	 * The service.properties value in force before start() changed it; stop() puts it back so
	 * later test classes read the unmodified configuration.
	 */
	private static String serviceProperties;

	/** The password-policy control the directory adds to each bind result, none when null. */
	private static DraftBeheraLDAPPasswordPolicy10ResponseControl policy;

	@BeforeAll
	static void start() throws Exception {
		// Every entry added below must fall under this base DN; an entry outside it would be
		// rejected by the in-memory server.
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
		// Port 0 lets the system choose a free port, so parallel or repeated runs never collide on
		// a fixed port.
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("default", InetAddress.getLoopbackAddress(), 0, null));
		// The interceptor runs on every simple bind and reads the static policy at bind time, so a
		// test can change the warning between two binds without restarting the server.
		config.addInMemoryOperationInterceptor(new InMemoryOperationInterceptor() {
			@Override
			public void processSimpleBindResult(InMemoryInterceptedSimpleBindResult result) {
				BindResult bind = result.getResult();
				// With no policy set, the bind result is left exactly as the directory produced
				// it.
				if (policy != null) {
					// Copies the message ID, result code, diagnostic message, matched DN and
					// referrals so only the response controls change, and the single policy
					// control replaces any controls the bind already carried.
					result.setResult(new BindResult(bind.getMessageID(), bind.getResultCode(), bind.getDiagnosticMessage(),
							bind.getMatchedDN(), bind.getReferralURLs(), new Control[] { policy }));
				}
			}
		});
		server = new InMemoryDirectoryServer(config);
		// The true argument clears the directory before the import. The path is relative to the
		// working directory, one level up.
		server.importFromLDIF(true, "../stubs/ldap/users.ldif");
		// Each directory password is ldap followed by the uid, so T7LDAP binds with ldapT7LDAP.
		// T7NOROW gets a directory entry but no database row.
		for (String user : new String[] { "T7LDAP", "T7SYS", "T7NOROW" }) {
			server.add("dn: uid=" + user + ",ou=AV,dc=example,dc=com", "objectClass: inetOrgPerson", "uid: " + user,
					"cn: " + user, "sn: " + user, "userPassword: ldap" + user);
		}
		server.startListening();
		// T7LDAP is type N with database password dbT7LDAP. The test expects only ldapT7LDAP to
		// work for it, which shows that normal users are checked by the directory.
		Host.sql("INSERT INTO ADMUSRMST (CMPCOD, USRCOD, USRPWD, USRTYP, ACCDISFLG) VALUES ('AV', 'T7LDAP', ?, 'N', 'N')",
				ICargoUser.digestPassword("dbT7LDAP"));
		// T7SYS is type S. The test expects dbT7SYS to succeed and its directory password to fail,
		// which shows that system users are checked against the database.
		Host.sql("INSERT INTO ADMUSRMST (CMPCOD, USRCOD, USRPWD, USRTYP, ACCDISFLG) VALUES ('AV', 'T7SYS', ?, 'S', 'N')",
				ICargoUser.digestPassword("dbT7SYS"));

		serviceProperties = System.getProperty("service.properties");
		// The try-with-resources block closes the directory listing. Casting the stream's iterator
		// method to Iterable allows a plain for loop, so the IOException from Files.copy
		// propagates instead of having to be caught inside a lambda.
		try (Stream<Path> files = Files.list(Path.of(serviceProperties))) {
			for (Path file : (Iterable<Path>) files::iterator) {
				Files.copy(file, dir.resolve(file.getFileName()));
			}
		}
		Path ldapConfig = dir.resolve("ldap-login-config.properties");
		Files.writeString(ldapConfig, Files.readString(ldapConfig).replace("ldap://localhost:10389",
				"ldap://localhost:" + server.getListenPort()));
		// From here on, providers built by login() read the rewritten copy instead of the original
		// directory.
		System.setProperty("service.properties", dir.toString());
	}

	@AfterAll
	static void stop() {
		System.setProperty("service.properties", serviceProperties);
		// The true argument also closes any client connections that are still open.
		server.shutDown(true);
	}

	/**
	 * Builds a fresh provider for every call and first checks that its JAAS entry names
	 * LDAPLoginModule, so a misconfigured binder fails with a clear assertion rather than a login
	 * error.
	 */
	private static Subject login(String user, String password) throws Exception {
		ICargoLDAPAuthenticationProvider provider = Host.provider(new ICargoLDAPAuthenticatorMBeanBinder());
		AppConfigurationEntry entry = provider.getLoginModuleConfiguration();
		assertEquals(LDAPLoginModule.class.getName(), entry.getLoginModuleName());
		return Host.login(entry, Host.credentials(user, password));
	}

	@Test
	void normalUsersBindToTheDirectoryAndSystemUsersUseTheDatabase() throws Exception {
		// User names take the form user%@%company; here that is user T7LDAP of company AV.
		Subject subject = login("T7LDAP%@%AV", "ldapT7LDAP");
		WLSICargoUser user = subject.getPrincipals(WLSICargoUser.class).iterator().next();
		assertEquals("T7LDAP", user.getUserCode());
		assertEquals("AV", user.getAirlineCode());
		// The user principal's name is a session ID that must validate for exactly this user and
		// company.
		assertTrue(SessionIdGenerator.isSessionIdValid(user.getName(), "T7LDAP", "AV"));
		assertEquals("AV", subject.getPrincipals(WLSICargoGroup.class).iterator().next().getAirlineCode());
		// Exactly two principals are expected, the user and one group, with nothing extra added.
		assertEquals(2, subject.getPrincipals().size());

		assertEquals("T7SYS", login("T7SYS%@%AV", "dbT7SYS").getPrincipals(WLSICargoUser.class).iterator().next().getUserCode());

		// The four refused pairs are a wrong password, a normal user's database password, a system
		// user's directory password, and a directory user with no database row.
		for (String[] refused : new String[][] { { "T7LDAP%@%AV", "wrong" }, { "T7LDAP%@%AV", "dbT7LDAP" },
				{ "T7SYS%@%AV", "ldapT7SYS" }, { "T7NOROW%@%AV", "ldapT7NOROW" } }) {
			assertThrows(LoginException.class, () -> login(refused[0], refused[1]), refused[0] + " " + refused[1]);
		}
		// A name without the %@% company part is rejected with the message INVALID CREDENTIALS.
		assertEquals("INVALID CREDENTIALS", assertThrows(LoginException.class, () -> login("T7LDAP", "ldapT7LDAP")).getMessage());
	}

	@Test
	void passwordPolicyWarningsOfTheBindAreKept() throws Exception {
		// One validator is reused across three binds, so each bind must reset the warning state
		// left by the previous one.
		LDAPUserValidator validator = new LDAPUserValidator();
		try {
			// 3 * 86400 + 100 = 259300 seconds, which is 3 whole days plus 100 seconds. The
			// expected day count of 3 shows the remainder is dropped, while grace logins stay at
			// -1.
			policy = new DraftBeheraLDAPPasswordPolicy10ResponseControl(
					DraftBeheraLDAPPasswordPolicy10WarningType.TIME_BEFORE_EXPIRATION, 3 * 86400 + 100, null);
			assertTrue(validator.isValidUser("T7LDAP", "ldapT7LDAP", "AV"));
			assertEquals(List.of(true, 3, -1), List.of(validator.hasWarnings(), validator.getDaysBeforeExpiration(),
					validator.getGraceLoginsRemaining()));
			// Setting grace logins to 2 brings days-before-expiration back to -1, so each bind
			// sets both values afresh.
			policy = new DraftBeheraLDAPPasswordPolicy10ResponseControl(
					DraftBeheraLDAPPasswordPolicy10WarningType.GRACE_LOGINS_REMAINING, 2, null);
			assertTrue(validator.isValidUser("T7LDAP", "ldapT7LDAP", "AV"));
			assertEquals(List.of(true, -1, 2), List.of(validator.hasWarnings(), validator.getDaysBeforeExpiration(),
					validator.getGraceLoginsRemaining()));
			// The interceptor still attaches the grace-login control, yet a failed bind is
			// expected to report no warnings and -1 for both counts.
			assertFalse(validator.isValidUser("T7LDAP", "wrong", "AV"));
			assertEquals(List.of(false, -1, -1), List.of(validator.hasWarnings(), validator.getDaysBeforeExpiration(),
					validator.getGraceLoginsRemaining()));
		} finally {
			// Resetting the policy here keeps the other test's binds free of controls, whatever
			// order the tests run in.
			policy = null;
		}
	}
}
