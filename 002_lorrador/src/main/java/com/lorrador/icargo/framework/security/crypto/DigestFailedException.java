package com.lorrador.icargo.framework.security.crypto;

/**
 * Exception class for digest failure.
 */
public class DigestFailedException extends Exception {
    /**
     * Constructor.
     *
     * @param errorCode
     * 		Error code.
     */
    public DigestFailedException(String errorCode) {
        // The message is an error code rather than readable text, so callers compare it against
        // known codes.
        super(errorCode);
    }

    /**
     * Constructor.
     *
     * @param exception
     * 		Root cause
     */
    public DigestFailedException(Throwable exception) {
        // Without a code, the message becomes the cause's toString().
        super(exception);
    }

    /**
     * Constructor.
     *
     * @param errorCode
     * 		Error code
     * @param exception
     * 		Root cause
     */
    public DigestFailedException(String errorCode, Throwable exception) {
        super(errorCode, exception);
    }
}
