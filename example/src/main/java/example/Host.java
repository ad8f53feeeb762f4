/*
 * Does the part of the host server (WebLogic Server, which no registry serves) for this project's
 * providers, and no more: the BeanInfo factory and the binders of 001_com create and configure each
 * provider MBean, the MBean names the provider class of 002_lorrador, and that provider's JAAS
 * entries, identity assertion, principal validator and access decision do the rest.
 */
package example;

import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.nio.charset.StandardCharsets;
import java.security.Principal;
import java.util.Arrays;
import java.util.HashMap;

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

import weblogic.management.security.ICSECURITYPROVIDERSBeanInfoFactory;
import weblogic.management.security.ProviderMBean;
import weblogic.management.security.ProviderMBeanBinder;
import weblogic.management.security.authentication.IdentityAsserterMBean;
import weblogic.security.service.URLResource;
import weblogic.security.spi.AuthenticationProviderV2;
import weblogic.security.spi.DeployableAuthorizationProviderV2;
import weblogic.security.spi.SecurityProvider;
import weblogic.utils.codegen.RoleInfoImplementationFactory;

public class Host {

	/**
	 * The first argument picks the command, and the positions after it are fixed per command. For
	 * login, the type is at 1, the user at 2, the password at 3, and Attr=Value pairs start at 4.
	 */
	public static void main(String[] args) throws Exception {
		// No arguments map to an empty string, which falls through to the usage text.
		switch (args.length == 0 ? "" : args[0]) {
		case "describe":
			describe(args[1]);
			break;
		case "login":
			print((AuthenticationProviderV2) provider(args[1], args, 4), args[2], args[3], null);
			break;
		case "assert":
			// Passing args.length as the first attribute index binds no attributes, so the
			// asserter and the authenticator both keep their defaults.
			IdentityAsserterMBean asserter = (IdentityAsserterMBean) bean(args[1], args, args.length);
			// The token at index 3 is sent as UTF-8 bytes under the asserter's first active type.
			CallbackHandler handler = ((AuthenticationProviderV2) provider(asserter)).getIdentityAsserter()
					.assertIdentity(asserter.getActiveTypes()[0], args[3].getBytes(StandardCharsets.UTF_8), null);
			// A non-null handler makes print use the authenticator's assertion entry instead of
			// its login entry.
			print((AuthenticationProviderV2) provider(args[2], args, args.length), null, null, handler);
			break;
		case "access":
			// If the login fails, print returns an empty subject, and the authorizer then decides
			// on that empty subject with an empty roles map.
			Subject subject = print((AuthenticationProviderV2) provider(args[1], args, args.length), args[2], args[3], null);
			DeployableAuthorizationProviderV2 authorizer = (DeployableAuthorizationProviderV2) provider("ICargoAuthorizer", args, args.length);
			System.out.println("Access to " + args[4] + ": " + authorizer.getAccessDecision()
					.isAccessAllowed(subject, new HashMap<>(), new URLResource(args[4]), null, null));
			break;
		default:
			System.out.println("usage: describe <Type> | login <Type> <user> <password> [Attr=Value ...]"
					+ " | assert <AsserterType> <AuthenticatorType> <token> | access <Type> <user> <password> <url>");
		}
	}

	/**
	 * The MBean interface of the type, as the BeanInfo factory lists it.
	 */
	private static String mbeanInterface(String type) {
		// A type matches the first interface name ending in a dot, the type, and MBean; for
		// example, ICargoAuthorizer matches a name ending in .ICargoAuthorizerMBean.
		for (String name : ((RoleInfoImplementationFactory) ICSECURITYPROVIDERSBeanInfoFactory.getInstance()).getInterfaces()) {
			if (name.endsWith("." + type + "MBean")) {
				return name;
			}
		}
		throw new IllegalArgumentException("no provider type " + type);
	}

	private static void describe(String type) throws Exception {
		String name = mbeanInterface(type);
		// The factory maps the interface name to its BeanInfo class, which is created through its
		// no-argument constructor.
		BeanInfo info = (BeanInfo) Class.forName(ICSECURITYPROVIDERSBeanInfoFactory.getInstance().getImplementationClassName(name))
				.getDeclaredConstructor().newInstance();
		System.out.println(name);
		for (PropertyDescriptor property : info.getPropertyDescriptors()) {
			// Prints each property's default value, expanding array values, and marks the property
			// writable only if it has a setter.
			Object value = property.getValue("default");
			System.out.println("  " + property.getName() + " = " + (value instanceof Object[] ? Arrays.toString((Object[]) value) : value)
					+ (property.getWriteMethod() == null ? " (read-only)" : " (writable)"));
		}
	}

	/**
	 * The configured MBean: the type's binder binds each Attr=Value of args from index first on.
	 */
	private static ProviderMBean bean(String type, String[] args, int first) throws Exception {
		// The binder class name is the MBean interface name followed by Binder.
		ProviderMBeanBinder binder = (ProviderMBeanBinder) Class.forName(mbeanInterface(type) + "Binder")
				.getDeclaredConstructor().newInstance();
		for (int i = first; i < args.length; i++) {
			// Splits only at the first equals sign, so values may contain one. An argument with no
			// equals sign fails with ArrayIndexOutOfBoundsException.
			String[] attribute = args[i].split("=", 2);
			binder.bindAttribute(attribute[0], attribute[1]);
		}
		return (ProviderMBean) binder.getBean();
	}

	private static SecurityProvider provider(ProviderMBean bean) throws Exception {
		// The bean names the provider class, which is created through its no-argument constructor
		// and initialized with the bean and no services.
		SecurityProvider provider = (SecurityProvider) Class.forName(bean.getProviderClassName()).getDeclaredConstructor().newInstance();
		provider.initialize(bean, null);
		return provider;
	}

	private static SecurityProvider provider(String type, String[] args, int first) throws Exception {
		return provider(bean(type, args, first));
	}

	/**
	 * Logs in through the provider's login entry (or, given a handler, its assertion entry) and
	 * prints each principal with the provider's principal validator verdict.
	 */
	private static Subject print(AuthenticationProviderV2 provider, String user, String password, CallbackHandler handler) {
		AppConfigurationEntry entry = handler == null ? provider.getLoginModuleConfiguration()
				: provider.getAssertionModuleConfiguration();
		Subject subject = new Subject();
		// Some providers have no entry of the requested kind; the SSO authenticator, for example,
		// has no login entry. An empty subject is returned in that case.
		if (entry == null) {
			System.out.println(provider.getClass().getSimpleName() + " has no " + (handler == null ? "login" : "assertion") + " module");
			return subject;
		}
		try {
			// This configuration returns the single chosen entry for any name, so the host name
			// needs no JAAS configuration file.
			new LoginContext("host", subject, handler != null ? handler : credentials(user, password), new Configuration() {
				@Override
				public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
					return new AppConfigurationEntry[] { entry };
				}
			}).login();
		} catch (LoginException e) {
			// The failure is printed instead of thrown, and the subject returned holds no
			// principals.
			System.out.println("Login failed: " + e.getMessage());
			return subject;
		}
		for (Principal principal : subject.getPrincipals()) {
			System.out.println(principal.getClass().getSimpleName() + " " + principal.getName() + " valid="
					+ provider.getPrincipalValidator().validate(principal));
		}
		return subject;
	}

	private static CallbackHandler credentials(String user, String password) {
		// Fills only name and password callbacks; any other callback type stops the handler with
		// UnsupportedCallbackException.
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
}
