/*
 * Checks the authorizer's access decisions and the authenticator's principal validator against
 * subjects from two real logins: a database password login and an SSO identity assertion, both for
 * T5AUTH. logins() creates both subjects once, and both tests read them as shared static state.
 */
package com.lorrador.icargo.framework.security.weblogic.providers;

import static org.junit.jupiter.api.Assertions.*;

import com.lorrador.icargo.framework.security.Host;
import com.lorrador.icargo.framework.security.loginmodules.DatabaseLoginTest;
import com.lorrador.icargo.framework.security.user.ICargoSSOGroup;
import com.lorrador.icargo.framework.security.weblogic.WLSICargoGroup;
import com.lorrador.icargo.framework.security.weblogic.WLSICargoUser;
import com.lorrador.icargo.framework.security.weblogic.providers.sso.ICargoSSOAuthenticatorMBeanBinder;
import com.lorrador.icargo.framework.security.weblogic.providers.sso.iCargoSSOIdentityAsserterMBeanBinder;

import java.security.Principal;
import java.util.Map;

import javax.security.auth.Subject;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import weblogic.security.service.URLResource;
import weblogic.security.service.WebServiceResource;
import weblogic.security.spi.AuthenticationProviderV2;
import weblogic.security.spi.PrincipalValidator;
import weblogic.security.spi.Resource;
import weblogic.security.spi.Result;

/**
 * The authorizer and the principal validator over subjects from real logins.
 */
class AuthorizationTest {

	/**
	 * The subject from the database password login of T5AUTH in company AV.
	 */
	private static Subject login;

	/**
	 * The subject from asserting T5AUTH as an X-userid token, logged in through the SSO
	 * authenticator's assertion entry.
	 */
	private static Subject sso;

	@BeforeAll
	static void logins() throws Exception {
		DatabaseLoginTest.user("AV", "T5AUTH", "N", "N");
		AuthenticationProviderV2 db = Host.provider(new ICargoAuthenticatorMBeanBinder());
		login = Host.login(db.getLoginModuleConfiguration(), Host.credentials("T5AUTH%@%AV", DatabaseLoginTest.PASSWORD));
		AuthenticationProviderV2 asserter = Host.provider(new iCargoSSOIdentityAsserterMBeanBinder());
		AuthenticationProviderV2 ssoAuthenticator = Host.provider(new ICargoSSOAuthenticatorMBeanBinder());
		// The asserter turns the token bytes into a callback handler, and the SSO authenticator's
		// assertion entry consumes that handler.
		sso = Host.login(ssoAuthenticator.getAssertionModuleConfiguration(),
				asserter.getIdentityAsserter().assertIdentity("X-userid", "T5AUTH".getBytes(), null));
	}

	/**
	 * Asks the provider's access decision with no context handler and no direction.
	 */
	private static Result decide(ICargoAuthorizationProvider provider, Subject subject, Map<String, ?> roles,
			Resource resource) throws Exception {
		return provider.getAccessDecision().isAccessAllowed(subject, roles, resource, null, null);
	}

	@Test
	void urlResourcesNeedAnICargoGroupOrASupportedRole() throws Exception {
		// Sets SupportedRoles to icargo.sso.users, so membership in the SSO group alone can grant
		// access.
		ICargoAuthorizationProvider ssoRoles = Host.provider(new ICargoAuthorizerMBeanBinder(), "SupportedRoles",
				"icargo.sso.users");
		ICargoAuthorizationProvider defaults = Host.provider(new ICargoAuthorizerMBeanBinder());
		URLResource url = new URLResource("/icargo/home.jsp");
		Subject ssoGroupOnly = new Subject();
		// Keeps only the SSO group principal, so no iCargo user or iCargo group principal can
		// decide the outcome.
		ssoGroupOnly.getPrincipals().addAll(sso.getPrincipals(ICargoSSOGroup.class));

		// Expected outcomes: a subject with an iCargo group is permitted, and an empty subject is
		// denied. An empty subject is permitted when the roles map holds icargo.users. The SSO
		// group alone is denied by default and permitted only when its role is supported.
		assertEquals(Result.PERMIT, decide(defaults, login, Map.of(), url));
		assertEquals(Result.DENY, decide(defaults, new Subject(), Map.of(), url));
		assertEquals(Result.PERMIT, decide(defaults, new Subject(), Map.of("icargo.users", "x"), url));
		assertEquals(Result.DENY, decide(defaults, ssoGroupOnly, Map.of(), url));
		assertEquals(Result.PERMIT, decide(ssoRoles, ssoGroupOnly, Map.of(), url));

		// A web service resource is permitted even for an empty subject and is not treated as
		// protected, unlike the URL.
		assertEquals(Result.PERMIT, decide(defaults, new Subject(), Map.of(), new WebServiceResource()));
		assertTrue(defaults.isProtectedResource(login, url));
		assertFalse(defaults.isProtectedResource(login, new WebServiceResource()));
	}

	@Test
	void principalsValidateAgainstTheirSessionId() throws Exception {
		PrincipalValidator validator = Host.<AuthenticationProviderV2>provider(new ICargoAuthenticatorMBeanBinder())
				.getPrincipalValidator();
		for (Subject subject : new Subject[] { login, sso }) {
			for (Principal principal : subject.getPrincipals()) {
				assertTrue(validator.validate(principal), principal.getName());
			}
		}
		// Reusing the real session ID under another user or another company must fail. A group
		// principal validates for any company. An ID that cannot be decoded throws
		// SecurityException instead of returning false.
		String id = login.getPrincipals(WLSICargoUser.class).iterator().next().getName();
		assertFalse(validator.validate(new WLSICargoUser("T5OTHER", "AV", id)));
		assertFalse(validator.validate(new WLSICargoUser("T5AUTH", "LH", id)));
		assertTrue(validator.validate(new WLSICargoGroup("LH")));
		assertThrows(SecurityException.class, () -> validator.validate(new WLSICargoUser("T5AUTH", "AV", "not-an-id")));
	}
}
