package com.lorrador.xibase.server.framework.exceptions.runtime;

/**
 * Unchecked exception for a missing or wrong configuration.
 */
public class ConfigurationException extends RuntimeException {

	/**
	 * Constructor.
	 *
	 * @param message
	 *            what is wrong with the configuration
	 */
	public ConfigurationException(String message) {
		// Unchecked, so callers need not declare it.
		super(message);
	}
}
