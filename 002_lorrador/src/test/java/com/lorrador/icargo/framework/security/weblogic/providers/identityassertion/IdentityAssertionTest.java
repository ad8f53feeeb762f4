/*
 * Runs the three identity-assertion paths as the server would. An asserter built from its MBean
 * accepts a token of the MBean's first active type and returns a callback handler, and an
 * authenticator's assertion entry logs in with that handler. The tests read the same service
 * properties files as the providers, so the expected companies and the anonymous ID come from
 * configuration. Session-ID tokens need a matching session row, SSO user tokens need a normal user
 * row, and the portal login takes the company from its own configuration.
 */
package com.lorrador.icargo.framework.security.weblogic.providers.identityassertion;

import static org.junit.jupiter.api.Assertions.*;

import com.lorrador.icargo.framework.security.Host;
import com.lorrador.icargo.framework.security.session.SessionIdGenerator;
import com.lorrador.icargo.framework.security.weblogic.WLSICargoUser;
import com.lorrador.icargo.framework.security.weblogic.providers.ICargoAuthenticatorMBeanBinder;
import com.lorrador.icargo.framework.security.weblogic.providers.portal.ICargoPortalAuthenticatorMBeanBinder;
import com.lorrador.icargo.framework.security.weblogic.providers.sso.ICargoSSOAuthenticatorMBeanBinder;
import com.lorrador.icargo.framework.security.weblogic.providers.sso.iCargoSSOIdentityAsserterMBeanBinder;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.security.Principal;
import java.util.Properties;
import java.util.stream.Collectors;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginException;

import org.junit.jupiter.api.Test;

import weblogic.management.security.authentication.IdentityAsserterMBeanBinder;
import weblogic.management.security.authentication.IdentityAsserterMBean;
import weblogic.security.spi.AuthenticationProviderV2;
import weblogic.security.spi.IdentityAssertionException;

/**
 * The three identity assertion chains as WebLogic runs them: an asserter turns a token of its active
 * type into a callback handler, which logs in over an authenticator's assertion entry.
 */
class IdentityAssertionTest {

	/** The asserter's handler for a token of the asserter MBean's first active type. */
	private static CallbackHandler assertToken(IdentityAsserterMBeanBinder binder, Object token) throws Exception {
		AuthenticationProviderV2 asserter = Host.provider(binder);
		// Only the first active type is used, so the token must be of that type.
		String type = ((IdentityAsserterMBean) binder.getBean()).getActiveTypes()[0];
		return asserter.getIdentityAsserter().assertIdentity(type, token, null);
	}

	/**
	 * Uses the assertion entry, never the password login entry.
	 */
	private static Subject assertLogin(AuthenticationProviderV2 authenticator, CallbackHandler handler) throws Exception {
		return Host.login(authenticator.getAssertionModuleConfiguration(), handler);
	}

	/** Principals in order: the user as user@company, groups by name. */
	private static String principals(Subject subject) {
		// Subject iteration order decides the string, for example T6USER@T6C icargo.users with the
		// user first.
		return subject.getPrincipals().stream().map((Principal p) -> p instanceof WLSICargoUser
				? ((WLSICargoUser) p).getUserCode() + "@" + ((WLSICargoUser) p).getAirlineCode() : p.getName())
				.collect(Collectors.joining(" "));
	}

	/**
	 * Reads from the directory named by service.properties, so these expectations follow whatever
	 * configuration the providers load.
	 */
	private static Properties config(String file) throws Exception {
		Properties properties = new Properties();
		try (FileInputStream in = new FileInputStream(System.getProperty("service.properties") + "/" + file)) {
			properties.load(in);
		}
		return properties;
	}

	// ICargoIdentityAsserter + IdentityAsserterLoginModule of ICargoAuthenticator

	@Test
	void sessionIdTokenLogsInWithASessionRowOrTheAnonymousId() throws Exception {
		AuthenticationProviderV2 authenticator = Host.provider(new ICargoAuthenticatorMBeanBinder());
		String sessionId = SessionIdGenerator.generateSessionId("T6USER", "T6C");
		// A session row keyed by company and session ID is what lets the token below log in.
		Host.sql("INSERT INTO ICGSESMST (CMPCOD, SESIDR) VALUES (?, ?)", "T6C", sessionId);
		Subject subject = assertLogin(authenticator, assertToken(new ICargoIdentityAsserterMBeanBinder(),
				("icSessionId:" + sessionId).getBytes(StandardCharsets.UTF_8)));
		assertEquals("T6USER@T6C icargo.users", principals(subject));
		// The user principal keeps the presented session ID as its name instead of receiving a new
		// one.
		assertEquals(sessionId, subject.getPrincipals(WLSICargoUser.class).iterator().next().getName());

		// The anonymous session ID from configuration is expected to log in without any session
		// row, as the user and company it decodes to.
		String anonymous = config("iCargoAuthentication.properties").getProperty("sessionId.anonymous");
		String[] user = SessionIdGenerator.degenerateSessionId(anonymous);
		assertEquals(user[0] + "@" + user[1] + " icargo.users", principals(assertLogin(authenticator,
				assertToken(new ICargoIdentityAsserterMBeanBinder(), ("icSessionId:" + anonymous).getBytes(StandardCharsets.UTF_8)))));

		// A freshly generated ID with no row is refused, as is an ID that cannot be decoded.
		String noRow = SessionIdGenerator.generateSessionId("T6USER", "T6C");
		assertThrows(LoginException.class, () -> assertLogin(authenticator,
				assertToken(new ICargoIdentityAsserterMBeanBinder(), ("icSessionId:" + noRow).getBytes(StandardCharsets.UTF_8))));
		assertThrows(LoginException.class, () -> assertLogin(authenticator,
				assertToken(new ICargoIdentityAsserterMBeanBinder(), "icSessionId:not-a-session-id".getBytes(StandardCharsets.UTF_8))));
	}

	@Test
	void asserterRefusesOtherTypesAndMalformedTokens() throws Exception {
		AuthenticationProviderV2 asserter = Host.provider(new ICargoIdentityAsserterMBeanBinder());
		byte[] token = "icSessionId:x".getBytes(StandardCharsets.UTF_8);
		// This asserter refuses the X-userid type even when the token is valid for its own type.
		assertThrows(IdentityAssertionException.class, () -> asserter.getIdentityAsserter().assertIdentity("X-userid", token, null));
		// The refused tokens are a String instead of bytes, an empty byte array, and bytes with a
		// prefix other than icSessionId:.
		for (Object bad : new Object[] { "icSessionId:x", new byte[0], "sessionId:x".getBytes(StandardCharsets.UTF_8) }) {
			assertThrows(IdentityAssertionException.class, () -> assertToken(new ICargoIdentityAsserterMBeanBinder(), bad));
		}
	}

	// ICargoPortalAuthenticator's WLSPortalLoginModule, handler from the SSO asserter

	@Test
	void portalLogsInTheAssertedRoleWithTheConfiguredCompany() throws Exception {
		AuthenticationProviderV2 portal = Host.provider(new ICargoPortalAuthenticatorMBeanBinder());
		String company = config("portal-login-config.properties").getProperty("company-code");
		Subject[] logins = new Subject[1];
		// The one-element array carries the subject out of the lambda, whose captured locals must
		// be effectively final, while the printed output is captured around it.
		String printed = Host.printed(() -> logins[0] = assertLogin(portal, assertToken(new iCargoSSOIdentityAsserterMBeanBinder(),
				"T6ROLE".getBytes(StandardCharsets.UTF_8))));
		// The company comes from company-code in the portal configuration, not from the token.
		assertEquals("T6ROLE@" + company + " icargo.users", principals(logins[0]));
		// The login may print output, but never the generated session ID.
		assertFalse(printed.contains(logins[0].getPrincipals(WLSICargoUser.class).iterator().next().getName()), "the session id is not printed");
		// The portal's password login entry refuses a plain name and password.
		assertThrows(LoginException.class,
				() -> Host.login(portal.getLoginModuleConfiguration(), Host.credentials("T6ROLE", "secret")));
	}

	// iCargoSSOIdentityAsserter + SSOIdentityAsserterLoginModule of ICargoSSOAuthenticator

	@Test
	void ssoIdLogsInNormalUsersOnly() throws Exception {
		AuthenticationProviderV2 sso = Host.provider(new ICargoSSOAuthenticatorMBeanBinder());
		// The SSO authenticator offers only an assertion entry and no password login entry.
		assertNull(sso.getLoginModuleConfiguration());
		Properties settings = config("iCargoAuthentication.properties");
		String company = settings.getProperty("company.code");
		// The rows have no password column; SSO logins rely on the asserted identity and the user
		// type.
		String insert = "INSERT INTO ADMUSRMST (CMPCOD, USRCOD, USRTYP, ACCDISFLG) VALUES (?, ?, ?, 'N')";
		Host.sql(insert, company, "T6NORMAL", "N");
		Host.sql(insert, "T6C", "T6OTHER", "N");
		Host.sql(insert, company, "T6SYSTEM", "S");

		Subject subject = assertLogin(sso, assertToken(new iCargoSSOIdentityAsserterMBeanBinder(), "T6NORMAL".getBytes(StandardCharsets.UTF_8)));
		// SSO logins get icargo.sso.users in addition to icargo.users.
		assertEquals("T6NORMAL@" + company + " icargo.users icargo.sso.users", principals(subject));
		assertTrue(SessionIdGenerator.isSessionIdValid(subject.getPrincipals(WLSICargoUser.class).iterator().next().getName(),
				"T6NORMAL", company));
		// A token of the form user, separator, company selects that company instead of the
		// configured default.
		String withCompany = "T6OTHER" + settings.getProperty("SSO_TOKEN_SEPERATOR") + "T6C";
		assertEquals("T6OTHER@T6C icargo.users icargo.sso.users", principals(assertLogin(sso,
				assertToken(new iCargoSSOIdentityAsserterMBeanBinder(), withCompany.getBytes(StandardCharsets.UTF_8)))));

		// The refused tokens are a system user, a user with no row, and T6OTHER, whose only row is
		// in T6C and not in the default company.
		for (String refused : new String[] { "T6SYSTEM", "T6UNKNOWN", "T6OTHER" }) {
			assertThrows(LoginException.class, () -> assertLogin(sso,
					assertToken(new iCargoSSOIdentityAsserterMBeanBinder(), refused.getBytes(StandardCharsets.UTF_8))), refused);
		}
	}
}
