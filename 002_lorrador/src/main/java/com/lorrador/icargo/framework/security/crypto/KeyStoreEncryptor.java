package com.lorrador.icargo.framework.security.crypto;

/**
 * This is the interface for Symmetric and Asymmetric Encryption to be used
 * with keystore. The actual implementation will be based on the encryption
 * type (Symmetric / Asymmetric). An implementation can be fetched as follows
 *
 * <pre>
 * <code>
 * EncryptorFactory.getInstance().getKeyStoreEncryptor(companyCode, serviceName, encryptionType, keyAliasName);
 * </code>
 * </pre>
 *
 */
public interface KeyStoreEncryptor extends Encryptor {
    /**
     * Encryption type = Symmetric encryption
     */
    static final String ENCRYPTION_SYMMETRIC = "SYMMETRIC";
    /**
     * Encryption type = Asymmetric encryption
     */
    static final String ENCRYPTION_ASYMMETRIC = "ASYMMETRIC";

    /**
     * Returns the encryption type of the current implementation.
     * Refer KeyStoreEncryptor.ENCRYPTION_SYMMETRIC and
     * KeyStoreEncryptor.ENCRYPTION_ASYMMETRIC for possible values.
     * @return String  Encryption type such as KeyStoreEncryptor.ENCRYPTION_SYMMETRIC or KeyStoreEncryptor.ENCRYPTION_ASYMMETRIC.
     */
    public String getEncryptionType();
}
