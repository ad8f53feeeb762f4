/*
 * Runs the authentication providers as WebLogic would: each is built from its MBean binder, logs
 * in through JAAS with a name of the form user%@%company, optionally followed by a session id, and
 * is checked for principals, session ids, failure counters and disabling. The @BeforeAll method
 * merges the users and the AV failure-check parameters first. Tests then change LOGFALCNT and
 * ACCDISFLG, so each lockout user is used by one test only. lockout is shared between the database
 * provider and the WAS validator.
 */
package com.lorrador.icargo.framework.security.loginmodules;

import static org.junit.jupiter.api.Assertions.*;

import com.lorrador.icargo.framework.security.Host;
import com.lorrador.icargo.framework.security.session.SessionIdGenerator;
import com.lorrador.icargo.framework.security.user.ICargoUser;
import com.lorrador.icargo.framework.security.user.providers.jboss.JbossUserValidator;
import com.lorrador.icargo.framework.security.user.providers.was.WASUserValidator;
import com.lorrador.icargo.framework.security.weblogic.WLSICargoGroup;
import com.lorrador.icargo.framework.security.weblogic.WLSICargoUser;
import com.lorrador.icargo.framework.security.weblogic.providers.ICargoAuthenticatorMBeanBinder;
import com.lorrador.icargo.framework.security.weblogic.providers.ICargoSystemAuthenticatorMBeanBinder;
import com.lorrador.icargo.framework.security.weblogic.providers.tam.ICargoTAMAuthenticatorMBeanBinder;

import java.sql.Date;
import java.util.function.BiPredicate;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.TextInputCallback;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import weblogic.security.spi.AuthenticationProviderV2;

/**
 * Database logins as the host runs them: each provider initialized with its MBean, JAAS over its
 * login module entry, users in ADMUSRMST of iCargoDataSource.
 */
public class DatabaseLoginTest {

	/**
	 * Every row written by user() stores this password's digest, so a login with it succeeds while
	 * the account is enabled.
	 */
	public static final String PASSWORD = "T5-secret";

	/**
	 * Puts (or resets) a user with PASSWORD, no failed logins and a disable period around today.
	 */
	public static void user(String company, String code, String type, String disabled) throws Exception {
		// One day is 24*60*60*1000 = 86,400,000 ms, so the period stored runs from yesterday to
		// tomorrow.
		long day = 24L * 60 * 60 * 1000, now = System.currentTimeMillis();
		// MERGE with KEY updates the row with that company and code or inserts it, so reruns reset
		// the password, the dates and the failure count to 0.
		Host.sql("MERGE INTO ADMUSRMST (CMPCOD, USRCOD, USRPWD, USRTYP, ACCDISFLG, ACCFRMDAT, ACCENDDAT, LOGFALCNT)"
				+ " KEY (CMPCOD, USRCOD) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", company, code,
				ICargoUser.digestPassword(PASSWORD), type, disabled, new Date(now - day), new Date(now + day), 0);
	}

	@BeforeAll
	static void rows() throws Exception {
		// AV gets failure checking with a limit of 3; LH gets no parameters and serves as a
		// company without that check.
		String parameter = "MERGE INTO SHRSYSPAR (CMPCOD, PARCOD, PARVAL) KEY (CMPCOD, PARCOD) VALUES (?, ?, ?)";
		Host.sql(parameter, "AV", "framework.security.failurecheck", "Y");
		Host.sql(parameter, "AV", "framework.security.failurecount", "3");
		for (String code : new String[] { "T5USER", "T5LOCK", "T5WAS" }) {
			user("AV", code, "N", "N");
		}
		user("AV", "T5SYS", "S", "N");
		user("AV", "T5NUL", "", "N"); // an empty type is null, as in Oracle
		user("AV", "T5DIS", "N", "Y");
		user("AV", "T5OLD", "N", "Y"); // its disable period ended yesterday
		// user() set ACCFRMDAT to yesterday, so both dates become yesterday.
		Host.sql("UPDATE ADMUSRMST SET ACCENDDAT = ACCFRMDAT WHERE CMPCOD = ? AND USRCOD = ?", "AV", "T5OLD");
		// Same code scheme under a second company, so logins under AV must not find it.
		user("LH", "T5LH", "N", "N");
	}

	/**
	 * Any LoginException becomes null, so failed logins are asserted with assertNull.
	 */
	private static Subject login(AuthenticationProviderV2 provider, CallbackHandler handler) {
		try {
			return Host.login(provider.getLoginModuleConfiguration(), handler);
		} catch (LoginException e) {
			return null;
		}
	}

	private static Subject login(AuthenticationProviderV2 provider, String name, String password) {
		return login(provider, Host.credentials(name, password));
	}

	/**
	 * Takes the first WLSICargoUser principal; a subject without one throws
	 * NoSuchElementException, and a null subject throws NullPointerException.
	 */
	private static WLSICargoUser icargoUser(Subject subject) {
		return subject.getPrincipals(WLSICargoUser.class).iterator().next();
	}

	private static int number(String sql, String company, String user) throws Exception {
		// Read through Number because the column or COUNT type the driver returns may differ.
		return ((Number) Host.query(sql, company, user)).intValue();
	}

	private static int failures(String company, String user) throws Exception {
		return number("SELECT LOGFALCNT FROM ADMUSRMST WHERE CMPCOD = ? AND USRCOD = ?", company, user);
	}

	/**
	 * Company AV checks failures with a limit of 3: counted, reset by a right password, and the
	 * failure after the limit disables the account.
	 */
	private static void lockout(String user, BiPredicate<String, String> check) throws Exception {
		assertFalse(check.test(user, "wrong"));
		assertEquals(1, failures("AV", user));
		assertTrue(check.test(user, PASSWORD));
		assertEquals(0, failures("AV", user));
		// With the limit of 3: one wrong password counts 1, the right one resets to 0, and three
		// more wrong ones count 1, 2, 3.
		for (int i = 1; i <= 3; i++) {
			assertFalse(check.test(user, "wrong"));
			assertEquals(i, failures("AV", user));
		}
		// The fourth wrong password goes past the limit and sets ACCDISFLG to Y, after which even
		// PASSWORD is refused.
		assertFalse(check.test(user, "wrong"));
		assertEquals("Y", Host.query("SELECT ACCDISFLG FROM ADMUSRMST WHERE CMPCOD = ? AND USRCOD = ?", "AV", user));
		assertFalse(check.test(user, PASSWORD));
	}

	@Test
	void databaseLoginGivesUserAndGroupAndLocksOut() throws Exception {
		AuthenticationProviderV2 provider = Host.provider(new ICargoAuthenticatorMBeanBinder());
		Subject[] logins = new Subject[1];
		// Output is captured while logging in, to check that the session id, which is the user
		// principal's name, is never printed.
		String printed = Host.printed(() -> logins[0] = login(provider, "T5USER%@%AV", PASSWORD));
		Subject subject = logins[0];
		// Exactly two principals: the user named by a fresh session id and the icargo.users group.
		assertEquals(2, subject.getPrincipals().size());
		assertFalse(printed.contains(icargoUser(subject).getName()), "the session id is not printed");
		String[] id = SessionIdGenerator.degenerateSessionId(icargoUser(subject).getName());
		// Only user and company are compared; the third token is the creation time.
		assertArrayEquals(new String[] { "T5USER", "AV" }, new String[] { id[0], id[1] });
		assertEquals("icargo.users", subject.getPrincipals(WLSICargoGroup.class).iterator().next().getName());

		String given = SessionIdGenerator.generateSessionId("T5USER", "AV");
		// A third name part carrying a session id makes the login keep that id as the principal
		// name.
		assertEquals(given, icargoUser(login(provider, "T5USER%@%AV%@%" + given, PASSWORD)).getName());

		// An unknown user and a user under the wrong company fail; a wrong LH password fails
		// without counting, as LH has no failure check.
		assertNull(login(provider, "T5NOBODY%@%AV", PASSWORD));
		assertNull(login(provider, "T5LH%@%AV", PASSWORD));
		assertNull(login(provider, "T5LH%@%LH", "wrong"));
		assertEquals(0, failures("LH", "T5LH"));

		// An array, so the callback sees the password swapped in after the context is built.
		char[][] retry = { PASSWORD.toCharArray() };
		LoginContext context = Host.context(provider.getLoginModuleConfiguration(), callbacks -> {
			((NameCallback) callbacks[0]).setName("T5USER%@%AV");
			((PasswordCallback) callbacks[1]).setPassword(retry[0]);
		});
		// The same LoginContext logs in and out, then must refuse a second login given an empty
		// password.
		context.login();
		context.logout();
		retry[0] = new char[0];
		assertThrows(LoginException.class, context::login, "a retry without a password is no login");
		lockout("T5LOCK", (name, password) -> login(provider, name + "%@%AV", password) != null);
	}

	@Test
	void controlFlagComesFromTheMBean() throws Exception {
		// Each flag name must become the JAAS control flag whose text is the prefix plus the
		// lowercase name, e.g. REQUISITE gives "LoginModuleControlFlag: requisite".
		for (String flag : new String[] { "REQUIRED", "OPTIONAL", "REQUISITE", "SUFFICIENT" }) {
			AuthenticationProviderV2 provider = Host.provider(new ICargoAuthenticatorMBeanBinder(), "ControlFlag", flag);
			assertEquals("LoginModuleControlFlag: " + flag.toLowerCase(),
					provider.getLoginModuleConfiguration().getControlFlag().toString());
		}
		// An unknown flag name is rejected while the provider is built from its MBean.
		assertThrows(IllegalArgumentException.class,
				() -> Host.provider(new ICargoAuthenticatorMBeanBinder(), "ControlFlag", "MANDATORY"));
	}

	@Test
	void systemLoginTakesOnlySystemUsers() throws Exception {
		AuthenticationProviderV2 provider = Host.provider(new ICargoSystemAuthenticatorMBeanBinder());
		// A system user with the right password logs in, while a normal user fails even with the
		// right password and a system user fails with a wrong one.
		assertEquals("T5SYS", icargoUser(login(provider, "T5SYS%@%AV", PASSWORD)).getUserCode());
		assertNull(login(provider, "T5USER%@%AV", PASSWORD));
		assertNull(login(provider, "T5SYS%@%AV", "wrong"));
	}

	@Test
	void tamLoginTrustsNormalUsersAndChecksSystemUsers() throws Exception {
		AuthenticationProviderV2 provider = Host.provider(new ICargoTAMAuthenticatorMBeanBinder());
		Subject[] logins = new Subject[1];
		// A system user is checked by password here too, and the session id must not reach
		// System.out.
		String printed = Host.printed(() -> logins[0] = login(provider, "T5SYS%@%AV", PASSWORD));
		assertFalse(printed.contains(icargoUser(logins[0]).getName()), "the session id is not printed");
		assertNull(login(provider, "T5SYS%@%AV", "wrong"));
		// Normal users pass with an empty password, unless their account is disabled in the
		// current period (T5DIS) or they are not found under the company (LH); T5OLD passes as its
		// period is past.
		assertNotNull(login(provider, "T5USER%@%AV", ""));
		assertNull(login(provider, "T5DIS%@%AV", ""));
		assertNotNull(login(provider, "T5OLD%@%AV", ""));
		assertNull(login(provider, "T5USER%@%LH", ""));
		// A bare user name with the company in the third callback works, and a user whose type is
		// null is accepted.
		Subject subject = login(provider, callbacks -> { // the company comes by its own callback
			((NameCallback) callbacks[0]).setName("T5NUL");
			((TextInputCallback) callbacks[2]).setText("AV");
		});
		assertEquals("AV", SessionIdGenerator.degenerateSessionId(icargoUser(subject).getName())[1]);
	}

	@Test
	void validatorsForOtherServers() throws Exception {
		String audits = "SELECT COUNT(*) FROM ICGFLDLGNAUD WHERE CMPCOD = ? AND ADLINF = ?";
		// Each failed check writes one audit row: lockout makes six failing calls for T5WAS, one
		// wrong, three wrong, one wrong past the limit and the right password on the disabled
		// account.
		lockout("T5WAS", (name, password) -> new WASUserValidator().isValidUser(name, password, "AV"));
		assertEquals(6, number(audits, "AV", "User Login failed for T5WAS"));
		assertFalse(new WASUserValidator().isValidUser("T5NOBODY", PASSWORD, "AV"));
		// An unknown user is audited too, once for its one failed call.
		assertEquals(1, number(audits, "AV", "User Login failed for T5NOBODY"));

		String session = SessionIdGenerator.generateSessionId("T5USER", "AV");
		Host.sql("MERGE INTO ICGSESMST (CMPCOD, SESIDR) KEY (CMPCOD, SESIDR) VALUES (?, ?)", "AV", session);
		JbossUserValidator validator = new JbossUserValidator();
		// A session id counts as valid only when stored in ICGSESMST under that company; another
		// company or an altered id fails.
		assertTrue(validator.isSessionValid(session, "AV"));
		assertFalse(validator.isSessionValid(session, "LH"));
		assertFalse(validator.isSessionValid(session + "x", "AV"));
	}
}
