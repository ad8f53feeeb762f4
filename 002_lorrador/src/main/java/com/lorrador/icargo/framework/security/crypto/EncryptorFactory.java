package com.lorrador.icargo.framework.security.crypto;

import com.lorrador.icargo.framework.security.crypto.key.KeyProvider;
import com.lorrador.icargo.framework.security.crypto.key.SHA1FixedKeyProvider;
import com.lorrador.icargo.framework.security.crypto.providers.DESKeyStoreEncryptorImpl;
import com.lorrador.icargo.framework.security.crypto.providers.DESPBEEncryptorImpl;
import com.lorrador.icargo.framework.security.crypto.providers.DESProvidedKeyEncryptorImpl;
import com.lorrador.icargo.framework.security.crypto.providers.RSAKeyStoreEncryptorImpl;
import com.lorrador.icargo.framework.security.crypto.providers.SHA1HashFunction;

/**
 * Factory class for creating encryptor components.  This factory maintains a singleton
 * instance of itself; each getter creates a new encryptor or hash function instance.
 */
public final class EncryptorFactory {
    /**
     * Created lazily by the synchronized getInstance, so only one instance is ever stored here.
     */
    private static EncryptorFactory encryptorFactory;

    /**
     * Gives an instance of this factory.
     *
     * @return An instance of this factory.
     */
    public static synchronized EncryptorFactory getInstance() {
        if (encryptorFactory == null)
            encryptorFactory = new EncryptorFactory();

        return encryptorFactory;
    }

    /**
     * On a final class, a protected constructor allows direct construction only from this package.
     */
    protected EncryptorFactory() {
    }

    /**
     * Gives an instance of the DES password based encryption service implementation.
     *
     * @return An instance of the DES password based encryption service implementation.
     */
    public PBEEncryptor getPBEEncryptor() {
        // A new instance on each call, because a PBEEncryptor holds the pass phrase set on it.
        // Sharing one would mix pass phrases between callers.
        return new DESPBEEncryptorImpl();
    }

    /**
     * Gives an default symmetric encryption service implementation.
     *
     * @return An DES encryption service implementation.
     */
    public Encryptor getEncryptor() {
        // With no provider given, the key comes from SHA1FixedKeyProvider, which returns the same
        // fixed key to every caller.
        return new DESProvidedKeyEncryptorImpl(new SHA1FixedKeyProvider());
    }

    /**
     * Gives an default symmetric encryption service implementation.
     *
     * @param provider Key Provider
     * @return An DES encryption service implementation.
     */
    public Encryptor getEncryptor(KeyProvider provider) {
        return new DESProvidedKeyEncryptorImpl(provider);
    }

    /**
     * Gives an default hash function implementation for HMAC
     *
     * @return An default hash implementation
     */
    public HashFunction getHashFunction() {
        // Same fixed default key as the no-argument getEncryptor.
        return new SHA1HashFunction(new SHA1FixedKeyProvider());
    }

    /**
     * Gives an default hash function implementation for HMAC
     *
     * @param provider Key Provider
     * @return An default hash implementation
     */
    public HashFunction getHashFunction(KeyProvider provider) {
        return new SHA1HashFunction(provider);
    }

    /**
     * Returns an implementation of KeyStoreEncryptor. This can be implementation of Symmetric encryptor
     * or Asymmetric Encryptor depending on the encryption type passed in.
     *
     * @param companyCode      Company Code for which symmetric / asymmetric
     *                         encryptor needs to be returned
     * @param serviceName      Service name for which symmetric / asymmetric
     *                         encryptor needs to be returned
     * @param encryptionType   KeyStoreEncryptor.ENCRYPTION_SYMMETRIC or
     *                         KeyStoreEncryptor.ENCRYPTION_ASYMMETRIC
     * @param keyAliasName     Key alias for which symmetric / asymmetric
     *                         encryptor needs to be returned.  This will be used to retrieve the key from
     *                         the keystore file
     * @return KeyStoreEncryptor Instance of the symmetric or asymmetric encryptor, or null for an unknown type
     * @see KeyStoreEncryptor
     */
    public KeyStoreEncryptor getKeyStoreEncryptor(String companyCode, String serviceName, String encryptionType,
                                                  String keyAliasName) {
        // Calling equals on the constants makes a null encryptionType fall through instead of
        // throwing. Matching is exact and case-sensitive, so "symmetric" returns null and callers
        // must check for it.
        if (KeyStoreEncryptor.ENCRYPTION_ASYMMETRIC.equals(encryptionType))
            return new RSAKeyStoreEncryptorImpl(companyCode, keyAliasName, serviceName);
        else if (KeyStoreEncryptor.ENCRYPTION_SYMMETRIC.equals(encryptionType))
            return new DESKeyStoreEncryptorImpl(companyCode, keyAliasName, serviceName);
        return null;
    }
}
