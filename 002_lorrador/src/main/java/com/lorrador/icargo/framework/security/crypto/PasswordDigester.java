package com.lorrador.icargo.framework.security.crypto;

import com.lorrador.icargo.framework.util.encoder.Base64Coder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digester computing a Base64 encoded message digest of a password.
 */
public class PasswordDigester implements Digester {
    private String algorithm;

    /**
     * Constructor
     *
     * @param algorithm Algorithm to be used for digest computation.
     */
    public PasswordDigester(String algorithm) {
        this.algorithm = algorithm;
    }

    /**
     * @see Digester#digestPassword(String)
     */
    @Override
    public String digestPassword(String password) throws DigestFailedException {
        try {
            // A new MessageDigest is created on each call, so one digester can be shared. An
            // unknown algorithm fails here on every call, not in the constructor.
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            // Uses the platform default charset, so a stored digest matches only where that
            // default produces the same bytes.
            byte[] passBytes = password.getBytes();
            digest.reset();
            digest.update(passBytes);

            // For SHA-512 this is 64 bytes, which becomes 88 characters of padded Base64.
            byte[] digestBytes = digest.digest();

            // Base64 encoding the digested bytes
            return String.valueOf(Base64Coder.encode(digestBytes));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            throw new DigestFailedException(e);
        }
    }
}
