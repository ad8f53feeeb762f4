package com.lorrador.icargo.framework.security.crypto;

/**
 * This is exception raised to indicate that the encryption/decryption operation could not be performed.
 */
public class EncryptionFailedException extends Exception {
    /**
     * @see Exception#Exception(String)
     */
    public EncryptionFailedException(String errorCode) {
        // The message is an error code, not readable text.
        super(errorCode);
    }

    /**
     * @see Exception#Exception(Throwable)
     */
    public EncryptionFailedException(Throwable exception) {
        // Without a code, the message becomes the cause's toString().
        super(exception);
    }

    /**
     * @see Exception#Exception(String, Throwable)
     */
    public EncryptionFailedException(String errorCode, Throwable exception) {
        super(errorCode, exception);
    }
}
