/*
 * Stand-in for the LDAP directory that LDAPLoginModule binds against (a server that can't be had
 * here): UnboundID's in-memory directory server, loaded from an LDIF file (stubs/ldap/users.ldif)
 * and listening on the loopback interface only. Run it with the port (default 10389) and the LDIF.
 */
package standin.ldap;

import java.net.InetAddress;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

public class LdapServer {

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 10389;
		String ldif = args.length > 1 ? args[1] : "stubs/ldap/users.ldif";
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("default", InetAddress.getLoopbackAddress(), port, null));
		InMemoryDirectoryServer server = new InMemoryDirectoryServer(config);
		server.importFromLDIF(true, ldif);
		server.startListening();
		System.out.println("LDAP directory served at ldap://localhost:" + server.getListenPort() + " from " + ldif);
	}
}
