package com.lorrador.icargo.framework.security.crypto.key;

import com.lorrador.icargo.framework.security.crypto.EncryptionFailedException;

import java.security.Key;

/**
 * Interface for the fixed key producers. Any fixed key producer needs to implement
 * this interface, so that can be used with other crypto services such as Encryptors.
 */
public interface KeyProvider {
    /**
     * Construct and returns a key. The returned key object should be compatible with
     * the needs of the calling function. Key objects for symmetric encryption will be
     * different from the key object needed for asymmetric encryption.
     *
     * @return Key The key object. Use the appropriate compatible factory instance method to get this object.
     * @throws EncryptionFailedException Exception raised when the key construction fails.
     */
    Key construct() throws EncryptionFailedException;
}
