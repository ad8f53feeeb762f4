/*
 * Wraps a JMX connection to the server's logging runtime MBean and to a database-output provider
 * MBean. The constructor connects and resolves the logging MBean name once. Each getter then
 * fetches the whole log-info map through retrieveLogInfo. Each setter fetches the map, changes one
 * key and writes the full map back with updateLogInfo, so the other keys are sent back as they
 * were read.
 */
package com.lorrador.icargo.util;

import java.util.HashMap;
import java.util.Set;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

public class LogManager {
	private MBeanServerConnection mbs;
	private ObjectName oname;
	private ObjectName dbmsOutName;

	public LogManager(String host, String port) throws Exception {
		String url = "service:jmx:rmi:///jndi/rmi://" + host + ":" + port
				+ "/" + "jmxrmi";

		System.out.println("Connect url " + url);
		JMXServiceURL jurl = new JMXServiceURL(url);
		JMXConnector connector = JMXConnectorFactory.connect(jurl);
		mbs = connector.getMBeanServerConnection();
		String nameString = "com.lorrador.xibase:type=logging.logger.Runtime,*";
		oname = new ObjectName(nameString);
		Set objectNames = mbs.queryNames(oname, null);
		if (objectNames == null || objectNames.isEmpty()) {
			throw new InstanceNotFoundException(
					"com.lorrador.xibase:type=logging.logger.Runtime");
		}
		// The pattern ends in a wildcard, so several MBeans may match. The first one the set's
		// iterator yields is used for every later call.
		oname = (ObjectName) objectNames.iterator().next();
	}

	private HashMap retrieveLogInfo() throws Exception {
		return (HashMap) mbs.invoke(oname, "retrieveLogInfo", new Object[] {},
				new String[] {});
	}

	private void setLogInfo(HashMap info) throws Exception {
		// The signature array must match the remote operation: a Map and the primitive boolean,
		// whose simple name is "boolean". The second argument is always false.
		mbs.invoke(oname, "updateLogInfo", new Object[] { info, Boolean.FALSE },
				new String[] { "java.util.Map",
						boolean.class.getSimpleName() });
	}

	public String getDisableModules() throws Exception {
		HashMap info = retrieveLogInfo();
		return (String) info.get("disable-modules");
	}

	public void setDisableModules(String newModulesVals) throws Exception {
		HashMap info = retrieveLogInfo();
		info.put("disable-modules", newModulesVals);
		setLogInfo(info);
	}

	public String getConsoleLogEnabled() throws Exception {
		HashMap info = retrieveLogInfo();
		return (String) info.get("console-log-on-enabled");
	}

	public void setConsoleLogEnables(String enabled) throws Exception {
		HashMap info = retrieveLogInfo();
		info.put("console-log-on-enabled", enabled);
		setLogInfo(info);
	}

	public void disableDBMSOut() throws Exception {
		invokeDBMSOutMbean("disable", true);
		// Each change is followed by a query so that the resulting status is printed.
		queryDBMSOut();
	}

	public void enableDBMSOut() throws Exception {
		invokeDBMSOutMbean("enable", true);
		queryDBMSOut();
	}

	public void queryDBMSOut() throws Exception {
		Object status = invokeDBMSOutMbean("resolveDBMSOutStatus", true);
		// Prints null when the invocation failed with a NullPointerException cause.
		System.out.println("dbms out status is : " + status);
	}

	private Object invokeDBMSOutMbean(String operName, boolean isOper)
			throws Exception {
		// The provider name is built on first use and reused afterwards.
		if (dbmsOutName == null) {
			dbmsOutName = new ObjectName(
					"com.lorrador.xibase:name=dbmsOutputProvider,type=persistence.dbmsOutputProvider.Runtime,code=4ALL");
		}
		try {
			// When isOper is false, operName is read as an attribute name instead. Every caller
			// here passes true.
			if (isOper) {
				return mbs.invoke(dbmsOutName, operName, new Object[] {},
						new String[] {});
			}
			return mbs.getAttribute(dbmsOutName, operName);
		} catch (Exception e) {
			if (e.getCause() instanceof NullPointerException) {
				// an NPE cause is ignored and yields no result
				return null;
			}
			throw e;
		}
	}

}
