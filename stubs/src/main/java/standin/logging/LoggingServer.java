/*
 * Stand-in for the application server's logging MBeans (the server itself, which no registry
 * serves): the logger runtime and the DBMS-output provider that LogControl switches, with their
 * state in memory, served over JMX at service:jmx:rmi:///jndi/rmi://localhost:<port>/jmxrmi on the
 * loopback interface only. Run it with the port (default 8999), or call start(port) in-process.
 */
package standin.logging;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashMap;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;
import javax.management.remote.rmi.RMIConnectorServer;

/**
 * Serves two in-memory MBeans over JMX: start creates an RMI registry on the port, registers a
 * logger-info map and a DBMS-output flag in a new MBeanServer, then starts a connector that binds
 * in that registry, all on loopback sockets. Map reads and writes copy it; updateLogInfo ignores
 * persist. close stops the connector, then unexports the registry.
 */
public class LoggingServer implements AutoCloseable {

	public interface LoggerRuntimeMBean {
		HashMap<String, Object> retrieveLogInfo();

		void updateLogInfo(Map<String, Object> info, boolean persist);
	}

	public static class LoggerRuntime implements LoggerRuntimeMBean {
		private HashMap<String, Object> info = new HashMap<>(
				Map.of("disable-modules", "", "console-log-on-enabled", "true"));

		public synchronized HashMap<String, Object> retrieveLogInfo() {
			return new HashMap<>(info);
		}

		public synchronized void updateLogInfo(Map<String, Object> info, boolean persist) {
			this.info = new HashMap<>(info);
		}
	}

	public interface DbmsOutputProviderMBean {
		void enable();

		void disable();

		boolean resolveDBMSOutStatus();
	}

	public static class DbmsOutputProvider implements DbmsOutputProviderMBean {
		private volatile boolean enabled;

		public void enable() {
			enabled = true;
		}

		public void disable() {
			enabled = false;
		}

		public boolean resolveDBMSOutStatus() {
			return enabled;
		}
	}

	private static final RMIServerSocketFactory LOOPBACK = port -> new ServerSocket(port, 0,
			InetAddress.getLoopbackAddress());

	private final Registry registry;
	private final JMXConnectorServer connector;

	private LoggingServer(Registry registry, JMXConnectorServer connector) {
		this.registry = registry;
		this.connector = connector;
	}

	public static LoggingServer start(int port) throws Exception {
		// Remote stubs carry this host name, so clients come back to the loopback listeners.
		System.setProperty("java.rmi.server.hostname", "localhost");
		Registry registry = LocateRegistry.createRegistry(port, null, LOOPBACK);
		MBeanServer mbs = MBeanServerFactory.newMBeanServer();
		mbs.registerMBean(new LoggerRuntime(),
				new ObjectName("com.lorrador.xibase:type=logging.logger.Runtime,name=Logger"));
		mbs.registerMBean(new DbmsOutputProvider(), new ObjectName(
				"com.lorrador.xibase:name=dbmsOutputProvider,type=persistence.dbmsOutputProvider.Runtime,code=4ALL"));
		JMXServiceURL url = new JMXServiceURL("service:jmx:rmi:///jndi/rmi://localhost:" + port + "/jmxrmi");
		JMXConnectorServer connector = JMXConnectorServerFactory.newJMXConnectorServer(url,
				Map.of(RMIConnectorServer.RMI_SERVER_SOCKET_FACTORY_ATTRIBUTE, LOOPBACK), mbs);
		connector.start();
		return new LoggingServer(registry, connector);
	}

	public void close() throws Exception {
		connector.stop();
		UnicastRemoteObject.unexportObject(registry, true);
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8999;
		start(port);
		System.out.println("Logging MBeans served at service:jmx:rmi:///jndi/rmi://localhost:" + port + "/jmxrmi");
	}
}
