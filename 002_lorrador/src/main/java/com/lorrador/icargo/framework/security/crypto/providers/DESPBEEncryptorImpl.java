/*
 * Encrypts and decrypts strings with a password-derived key. Each call builds a new cipher: the
 * key comes from the pass phrase through a SecretKeyFactory for KeyStoreConstants.ALGORITHM, using
 * the fixed salt and iteration count. encrypt turns UTF-8 bytes into Base64 text, and decrypt
 * reverses both steps. Security failures come back as EncryptionFailedException.
 */
package com.lorrador.icargo.framework.security.crypto.providers;

import com.lorrador.icargo.framework.security.crypto.EncryptionFailedException;
import com.lorrador.icargo.framework.security.crypto.PBEEncryptor;
import com.lorrador.icargo.framework.security.crypto.keystore.KeyStoreConstants;
import com.lorrador.icargo.framework.security.crypto.util.Base64Encoder;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Password based encryptor using KeyStoreConstants.ALGORITHM. The salt and the
 * iteration count are fixed, so equal input under the same pass phrase gives equal output.
 */
public class DESPBEEncryptorImpl implements PBEEncryptor {
    /**
     * Part of the key derivation: changing it, or ITERATION_COUNT, makes text encrypted earlier
     * undecryptable.
     */
    private static final byte[] SALT = { (byte) 0xA9, (byte) 0x9B, (byte) 0xC8, (byte) 0x32,
            (byte) 0x56, (byte) 0x35, (byte) 0xE3, (byte) 0x03 };
    private static final int ITERATION_COUNT = 19;

    /**
     * Must be set before encrypt or decrypt. While it is null, getCipher throws
     * NullPointerException, which the catch blocks do not convert.
     */
    private String passPhrase;

    /**
     * @see PBEEncryptor#setPassPhrase(String)
     */
    @Override
    public void setPassPhrase(String passPhrase) {
        this.passPhrase = passPhrase;
    }

    /**
     * @see com.lorrador.icargo.framework.security.crypto.Encryptor#encrypt(String)
     */
    @Override
    public String encrypt(String data) throws EncryptionFailedException {
        try {
            return Base64Encoder.encode(getCipher(Cipher.ENCRYPT_MODE).doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new EncryptionFailedException(e);
        }
    }

    /**
     * @see com.lorrador.icargo.framework.security.crypto.Encryptor#decrypt(String)
     */
    @Override
    public String decrypt(String data) throws EncryptionFailedException {
        try {
            // Decodes Base64 first, matching the encoding step in encrypt; the resulting plaintext
            // bytes are read as UTF-8.
            return new String(getCipher(Cipher.DECRYPT_MODE).doFinal(Base64Encoder.decode(data)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new EncryptionFailedException(e);
        }
    }

    /**
     * Both the factory and the cipher are created on each call, so no cipher state is kept between
     * calls.
     */
    private Cipher getCipher(int mode) throws GeneralSecurityException {
        SecretKeyFactory factory = SecretKeyFactory.getInstance(KeyStoreConstants.ALGORITHM);
        Cipher cipher = Cipher.getInstance(KeyStoreConstants.ALGORITHM);
        cipher.init(mode, factory.generateSecret(new PBEKeySpec(passPhrase.toCharArray())),
                new PBEParameterSpec(SALT, ITERATION_COUNT));
        return cipher;
    }
}
