package com.lorrador.icargo.framework.security.crypto.keystore;

/**
 * This exception is thrown when a key could not be loaded
 * from the keystore based on the parameters specified in the
 * request.
 *
 */
public class KeyGenerationException extends Exception {
    /**
     * No key mapping found for the request.
     */
    public static final String NO_MAPPING_FOUND = "MAPPING001";

    /**
     * These codes travel as the exception message, so callers tell failures apart through
     * getMessage().
     */
    public static final String INVALID_CONFIG = "INVALID_CONFIG";
    /**
     * Used both for a missing keystore file and for any other I/O failure while loading it.
     */
    public static final String RESOURCE_NOT_FOUND = "CON008";
    /**
     * Covers failed decryption of configured values, certificate errors and entries that cannot be
     * recovered.
     */
    public static final String INVALID_KEY = "INVALID_KEY";

    /**
     * @see Exception#Exception(String)
     */
    public KeyGenerationException(String errorCode) {
        super(errorCode);
    }

    /**
     * @see Exception#Exception(Throwable)
     */
    public KeyGenerationException(Throwable exception) {
        super(exception);
    }

    /**
     * @see Exception#Exception(String, Throwable)
     */
    public KeyGenerationException(String errorCode, Throwable exception) {
        super(errorCode, exception);
    }

}
