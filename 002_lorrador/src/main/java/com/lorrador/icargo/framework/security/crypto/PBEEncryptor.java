package com.lorrador.icargo.framework.security.crypto;

/**
 * This interface is for password based encryption
 * The setPassPhrase needs to be called for each encrypt/decrypt operation
 */
public interface PBEEncryptor extends Encryptor {
    /**
     * This method sets the passphrase based on which the encryption/decryption will be done
     *
     * @param passPhrase The passphrase to be used for encryption/decryption
     */
    void setPassPhrase(String passPhrase);
}
