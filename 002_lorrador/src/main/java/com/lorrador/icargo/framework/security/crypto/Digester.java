package com.lorrador.icargo.framework.security.crypto;

/**
 * This interface is for password digest services
 */
public interface Digester {
    /**
     * Algorithm specifier for SHA 256 digest.
     */
    static final String ALG_SHA256 = "SHA-256";

    /**
     * Algorithm specifier for SHA - 384 digest.
     */
    static final String ALG_SHA384 = "SHA-384";

    /**
     * Algorithm specifier for SHA 512 digest.
     */
    static final String ALG_SHA512 = "SHA-512";

    /**
     * Algorithm specifier for MD5 digest.
     */
    static final String ALG_MD5 = "MD5";

    /**
     * This method generates a digest from the password specified as parameter.
     *
     * @param password The password which should be digested.
     * @return The digested password string.
     * @throws DigestFailedException Exception raised when the digest could not be generated.
     */
    String digestPassword(String password) throws DigestFailedException;
}
