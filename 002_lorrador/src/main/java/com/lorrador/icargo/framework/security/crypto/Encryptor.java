package com.lorrador.icargo.framework.security.crypto;

/**
 * This interface provides services which encrypt and decrypt data.
 */
public interface Encryptor {
    /**
     * This method encrypts the cleartext string specified as parameter.
     *
     * @param data  The cleartext to be encrypted.
     * @return The encrypted string.
     * @throws EncryptionFailedException Exception raised when the encryption operation cannot be performed.
     */
    String encrypt(String data) throws EncryptionFailedException;

    /**
     * This method decrypts the data specified as parameter.
     *
     * @param data  The data to be decrypted.
     * @return The decrypted data.
     * @throws EncryptionFailedException Exception raised when the decryption operation cannot be performed.
     */
    String decrypt(String data) throws EncryptionFailedException;
}
