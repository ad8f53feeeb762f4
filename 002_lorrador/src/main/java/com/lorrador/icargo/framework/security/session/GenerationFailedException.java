package com.lorrador.icargo.framework.security.session;

/**
 * This exception is raised when a session id cannot be generated or read.
 */
public class GenerationFailedException extends Exception {
    /**
     * @see Exception#Exception(String)
     */
    public GenerationFailedException(String errorCode) {
        super(errorCode);
    }

    /**
     * @see Exception#Exception(String, Throwable)
     */
    public GenerationFailedException(String errorCode, Throwable exception) {
        // Keeps the encryption or decryption failure as the cause, so the reason is not lost
        // behind the generic message.
        super(errorCode, exception);
    }
}
