/*
 * Holds one key entry read by KeyStoreParser: the keystore file name and the two passwords, kept
 * as parsed and therefore still encrypted. The entry's alias is not stored here, because the
 * parser puts it into the map key. The fields start as null and the setters accept any value.
 */
package com.lorrador.icargo.framework.security.crypto.keystore.vo;

/**
 * Value object holding the encrypted details of one keystore entry of keyconfig.xml.
 */
public class KeyDetailsVO {
    private String keyStoreName;
    private String keyStorePassword;
    private String keyAliasPassword;

    public String getKeyStoreName() {
        return keyStoreName;
    }

    public void setKeyStoreName(String keyStoreName) {
        this.keyStoreName = keyStoreName;
    }

    public String getKeyStorePassword() {
        return keyStorePassword;
    }

    public void setKeyStorePassword(String keyStorePassword) {
        this.keyStorePassword = keyStorePassword;
    }

    public String getKeyAliasPassword() {
        return keyAliasPassword;
    }

    public void setKeyAliasPassword(String keyAliasPassword) {
        this.keyAliasPassword = keyAliasPassword;
    }
}
