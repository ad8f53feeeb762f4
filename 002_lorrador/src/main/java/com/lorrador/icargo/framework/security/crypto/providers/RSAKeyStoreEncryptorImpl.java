package com.lorrador.icargo.framework.security.crypto.providers;

import com.lorrador.icargo.framework.security.crypto.EncryptionFailedException;
import com.lorrador.icargo.framework.security.crypto.KeyStoreEncryptor;
import com.lorrador.icargo.framework.security.crypto.keystore.KeyGenerationException;
import com.lorrador.icargo.framework.security.crypto.keystore.KeyStoreHelper;
import com.lorrador.icargo.framework.security.crypto.util.Base64Encoder;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;

import javax.crypto.Cipher;

/**
 * Asymmetric (RSA) encryptor using a private key entry of the keystore configured in keyconfig.xml:
 * data is encrypted with the public key of the entry's certificate and decrypted with its private key.
 */
public class RSAKeyStoreEncryptorImpl implements KeyStoreEncryptor {
    private String companyCode;
    private String keyAliasName;
    private String serviceName;

    /**
     * Constructor.
     *
     * @param companyCode  Company code of the key.
     * @param keyAliasName Alias of the key in the keystore.
     * @param serviceName  Service name of the key.
     */
    public RSAKeyStoreEncryptorImpl(String companyCode, String keyAliasName, String serviceName) {
        this.companyCode = companyCode;
        this.keyAliasName = keyAliasName;
        this.serviceName = serviceName;
    }

    /**
     * @see KeyStoreEncryptor#getEncryptionType()
     */
    @Override
    public String getEncryptionType() {
        return ENCRYPTION_ASYMMETRIC;
    }

    /**
     * @see com.lorrador.icargo.framework.security.crypto.Encryptor#encrypt(String)
     */
    @Override
    public String encrypt(String data) throws EncryptionFailedException {
        // Encrypts with the public key of the entry's certificate, so only the private key holder
        // can decrypt.
        Key key = getKeyEntry().getCertificate().getPublicKey();
        return Base64Encoder.encode(doFinal(Cipher.ENCRYPT_MODE, key, data.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * @see com.lorrador.icargo.framework.security.crypto.Encryptor#decrypt(String)
     */
    @Override
    public String decrypt(String data) throws EncryptionFailedException {
        // Decrypts with the entry's private key.
        Key key = getKeyEntry().getPrivateKey();
        return new String(doFinal(Cipher.DECRYPT_MODE, key, Base64Encoder.decode(data)), StandardCharsets.UTF_8);
    }

    /**
     * Fetched on every call. The entry must be a private key entry, or the cast throws
     * ClassCastException.
     */
    private KeyStore.PrivateKeyEntry getKeyEntry() throws EncryptionFailedException {
        try {
            return (KeyStore.PrivateKeyEntry) KeyStoreHelper.retrieveKeyEntry(companyCode, serviceName,
                    ENCRYPTION_ASYMMETRIC, keyAliasName);
        } catch (KeyGenerationException e) {
            throw new EncryptionFailedException(e.getMessage(), e);
        }
    }

    private static byte[] doFinal(int mode, Key key, byte[] data) throws EncryptionFailedException {
        try {
            // A single RSA operation. With the common PKCS#1 v1.5 default and a 2048-bit key,
            // input is limited to 245 bytes. Longer data fails and is wrapped as
            // EncryptionFailedException.
            Cipher cipher = Cipher.getInstance("RSA");
            cipher.init(mode, key);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new EncryptionFailedException(e);
        }
    }
}
