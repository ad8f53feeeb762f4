package com.lorrador.icargo.framework.security.crypto.keystore;

/**
 * Interface class for keystore constants
 *
 */
public interface KeyStoreConstants {
    /**
     * The java system property which holds the key
     */
    String KEY_SYS_PROP = "keystore.key";
    /**
     * This is the module code to be used for key store
     */
    String MODULE = "SECURITY";
    /**
     * The file name which holds the key and other key store details
     */
    String KEY_FILE = "keyconfig.xml";
    /**
     * The key store type we support at this point
     */
    String KEYSTORE_TYPE = "JCEKS";
    /**
     * This is the default algorithm on which key value is encrypted
     */
    String ALGORITHM = "PBEWithMD5AndDES";
}
