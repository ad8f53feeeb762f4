/*
 * Checks that config path and URI builders fail with ConfigurationException while
 * service.properties is unset, and that they build paths under it once it is set. The original
 * property value is restored or cleared in a finally block. PropertyProvider is checked by writing
 * a properties file and reading it back.
 */
package com.lorrador.xibase.server.framework.property;

import static org.junit.jupiter.api.Assertions.*;

import com.lorrador.xibase.server.framework.exceptions.runtime.ConfigurationException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigHelpersTest {

	@Test
	void configFileLocatorBuildsPathsUnderServiceProperties() {
		// The original value is saved so the finally block can restore it, or clear the property
		// if it was unset.
		String old = System.getProperty("service.properties");
		try {
			System.clearProperty("service.properties");
			assertThrows(ConfigurationException.class, () -> ConfigFileLocator.getConfigFileURI("a.xml"));
			assertThrows(ConfigurationException.class, () -> ConfigFileLocator.getConfigFilePath("a.xml"));
			assertThrows(ConfigurationException.class, () -> ConfigFileLocator.getClientConfigFileURI("a.xml"));
			System.setProperty("service.properties", "/cfg");
			String s = File.separator;
			// Dots in the first argument become file separators, so one.two becomes one, two. The
			// part right after /cfg is joined with a forward slash, and the later parts with
			// File.separator.
			assertEquals("file:////cfg/one" + s + "two" + s + "three" + s + "xyz.xml",
					ConfigFileLocator.getConfigFileURI("one.two", "three", "xyz.xml"));
			// A null first argument drops the middle argument as well, leaving only the file name
			// under /cfg.
			assertEquals("file:////cfg/xyz.xml", ConfigFileLocator.getConfigFileURI(null, "three", "xyz.xml"));
			// The client variant inserts client/ after the root.
			assertEquals("file:////cfg/client/one" + s + "three" + s + "xyz.xml",
					ConfigFileLocator.getClientConfigFileURI("one", "three", "xyz.xml"));
			assertEquals("/cfg/xyz.xml", ConfigFileLocator.getConfigFilePath("xyz.xml"));
			assertEquals("/cfg/xsd/a.xsd", ConfigFileLocator.getXSDPath("a.xsd"));
		} finally {
			if (old == null) {
				System.clearProperty("service.properties");
			} else {
				System.setProperty("service.properties", old);
			}
		}
	}

	@Test
	void propertyProviderWritesThenReads(@TempDir Path dir) throws IOException {
		String file = dir.resolve("test.properties").toString();
		Properties props = new Properties();
		props.setProperty("company.code", "AV");
		PropertyProvider.setProperties(file, props);
		assertEquals("AV", PropertyProvider.getProperties(file).getProperty("company.code"));
		assertEquals("AV", PropertyProvider.getProperty("company.code", file));
		// A missing key throws IOException instead of returning null.
		assertThrows(IOException.class, () -> PropertyProvider.getProperty("missing", file));
	}
}
