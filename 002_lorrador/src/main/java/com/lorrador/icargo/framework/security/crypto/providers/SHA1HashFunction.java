/*
 * Computes a keyed HMAC-SHA1 of a text and returns it through Base64Encoder.encode; the key is
 * fetched from the KeyProvider on every call, and algorithm or key errors come out as
 * EncryptionFailedException.
 */
package com.lorrador.icargo.framework.security.crypto.providers;

import com.lorrador.icargo.framework.security.crypto.EncryptionFailedException;
import com.lorrador.icargo.framework.security.crypto.HashFunction;
import com.lorrador.icargo.framework.security.crypto.key.KeyProvider;
import com.lorrador.icargo.framework.security.crypto.util.Base64Encoder;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;

/**
 * HMAC-SHA1 hash function keyed by a KeyProvider.
 */
public class SHA1HashFunction implements HashFunction {
    private KeyProvider provider;

    /**
     * Constructor.
     *
     * @param provider The provider of the HMAC key.
     */
    public SHA1HashFunction(KeyProvider provider) {
        this.provider = provider;
    }

    /**
     * @see HashFunction#hash(String)
     */
    @Override
    public String hash(String clearText) throws EncryptionFailedException {
        try {
            // A new Mac per call, since a Mac holds state between init and doFinal.
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(provider.construct());
            // A null clearText throws NullPointerException here, which is not wrapped.
            return Base64Encoder.encode(mac.doFinal(clearText.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new EncryptionFailedException(e);
        }
    }
}
