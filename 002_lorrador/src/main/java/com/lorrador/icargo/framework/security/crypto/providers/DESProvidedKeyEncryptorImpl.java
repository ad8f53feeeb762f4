/*
 * Encrypts and decrypts strings with DES. doFinal asks the KeyProvider for its key on each call,
 * keeps the first 8 bytes of the encoded form, and runs a new cipher in the requested mode.
 * encrypt wraps the result in Base64, while decrypt unwraps Base64 before reading the bytes as
 * UTF-8. DESKeyStoreEncryptorImpl supplies a provider that reads the key from the keystore.
 */
package com.lorrador.icargo.framework.security.crypto.providers;

import com.lorrador.icargo.framework.security.crypto.EncryptionFailedException;
import com.lorrador.icargo.framework.security.crypto.Encryptor;
import com.lorrador.icargo.framework.security.crypto.key.KeyProvider;
import com.lorrador.icargo.framework.security.crypto.util.Base64Encoder;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES encryptor whose key is the first 8 bytes of the key given by a KeyProvider.
 */
public class DESProvidedKeyEncryptorImpl implements Encryptor {
    private static final String ALGORITHM = "DES";

    /**
     * Consulted on every encrypt and decrypt call; the key it returns is not cached.
     */
    private KeyProvider provider;

    /**
     * Constructor.
     *
     * @param provider The provider of the key.
     */
    public DESProvidedKeyEncryptorImpl(KeyProvider provider) {
        this.provider = provider;
    }

    /**
     * @see Encryptor#encrypt(String)
     */
    @Override
    public String encrypt(String data) throws EncryptionFailedException {
        return Base64Encoder.encode(doFinal(Cipher.ENCRYPT_MODE, data.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * @see Encryptor#decrypt(String)
     */
    @Override
    public String decrypt(String data) throws EncryptionFailedException {
        return new String(doFinal(Cipher.DECRYPT_MODE, Base64Encoder.decode(data)), StandardCharsets.UTF_8);
    }

    private byte[] doFinal(int mode, byte[] data) throws EncryptionFailedException {
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            // DES takes exactly 8 key bytes, so a longer encoded key is cut to them, e.g. a
            // 24-byte key keeps bytes 0 to 7. An EncryptionFailedException thrown by the provider
            // passes through unchanged.
            cipher.init(mode, new SecretKeySpec(Arrays.copyOf(provider.construct().getEncoded(), 8), ALGORITHM));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            // Only GeneralSecurityException is wrapped here.
            throw new EncryptionFailedException(e);
        }
    }
}
