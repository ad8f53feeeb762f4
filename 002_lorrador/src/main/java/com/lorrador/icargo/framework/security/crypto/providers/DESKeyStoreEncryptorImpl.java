package com.lorrador.icargo.framework.security.crypto.providers;

import com.lorrador.icargo.framework.security.crypto.EncryptionFailedException;
import com.lorrador.icargo.framework.security.crypto.KeyStoreEncryptor;
import com.lorrador.icargo.framework.security.crypto.keystore.KeyGenerationException;
import com.lorrador.icargo.framework.security.crypto.keystore.KeyStoreHelper;

import java.security.KeyStore;

/**
 * Symmetric (DES) encryptor whose secret key is read from the keystore configured in keyconfig.xml.
 */
public class DESKeyStoreEncryptorImpl extends DESProvidedKeyEncryptorImpl implements KeyStoreEncryptor {

    /**
     * Constructor.
     *
     * @param companyCode  Company code of the key.
     * @param keyAliasName Alias of the key in the keystore.
     * @param serviceName  Service name of the key.
     */
    public DESKeyStoreEncryptorImpl(String companyCode, String keyAliasName, String serviceName) {
        // The lookup runs each time the key is constructed, which is once per encrypt or decrypt.
        super(() -> {
            try {
                // The entry must be a secret key entry, or the cast throws ClassCastException.
                return ((KeyStore.SecretKeyEntry) KeyStoreHelper.retrieveKeyEntry(companyCode, serviceName,
                        ENCRYPTION_SYMMETRIC, keyAliasName)).getSecretKey();
            } catch (KeyGenerationException e) {
                // A failed lookup surfaces as EncryptionFailedException with the same message.
                throw new EncryptionFailedException(e.getMessage(), e);
            }
        });
    }

    /**
     * @see KeyStoreEncryptor#getEncryptionType()
     */
    @Override
    public String getEncryptionType() {
        return ENCRYPTION_SYMMETRIC;
    }
}
