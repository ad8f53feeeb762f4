package com.lorrador.icargo.framework.security.crypto.keystore;

import com.lorrador.icargo.framework.security.crypto.EncryptionFailedException;
import com.lorrador.icargo.framework.security.crypto.EncryptorFactory;
import com.lorrador.icargo.framework.security.crypto.PBEEncryptor;
import com.lorrador.icargo.framework.security.crypto.keystore.parser.KeyStoreParser;
import com.lorrador.icargo.framework.security.crypto.keystore.vo.KeyDetailsVO;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.Map;

/**
 * This class retrieves the key details (keystore location
 * alias name and passwords for retrieving the key) for
 * the given company, service and other information.
 * The distribution to different keystores is configured using
 * the file <b>keyconfig.xml</b> which is present in
 * <b>service.properties</b> directory of the application.
 * <p/>
 * The information in <b>keyconfig.xml</b> is decrypted using the
 * <b>keystore.key<b> system property which MUST be already
 * present in the system.
 */
public class KeyStoreHelper {

    /**
     * Loaded once on first use and shared by all callers. It is only reloaded if it is still null.
     */
    private static Map<String, KeyDetailsVO> keyDetails;

    /**
     * This static value is read by decrypt and encrypt, so it must be set before they are called.
     * Holding the lock in retrieveKeyEntry keeps concurrent callers from replacing it
     * mid-sequence.
     */
    private static String passPhrase;


    /**
     * Generates the key details map using the configuration information.
     */
    private static void generateKeyDetails() {
        keyDetails = KeyStoreParser.parse(getConfigFilePath(KeyStoreConstants.KEY_FILE));
    }

    /**
     * Retrieves the appropriate entry from the keystore based on the
     * company code, service name, encryption type and key alias passed as
     * parameter.
     *
     * @param companyCode     Company Code for which the keystore is requested
     * @param serviceName     Service name for which the keystore is requested
     * @param encryptionType  Encryption type for which the keystore is requested
     * @param keyAliasName    Key alias of the key to be retrieved from the keystore
     * @return KeyEntry         Key Entry represented using <code>java.security.KeyStore.Entry</code> class.
     * @see java.security.KeyStore.Entry
     */
    public static synchronized KeyStore.Entry retrieveKeyEntry(String companyCode, String serviceName,
                                                  String encryptionType, String keyAliasName)
            throws KeyGenerationException {

        // isKeyStoreEnabled may already have loaded the map, in which case it is not parsed again.
        if (keyDetails == null) {
            generateKeyDetails();
        }
        // An empty configuration is reported the same way as a missing mapping.
        if (keyDetails.size() == 0) {
            throw new KeyGenerationException(KeyGenerationException.NO_MAPPING_FOUND);
        }

        // Reset on every call, so a changed system property takes effect for the next lookup.
        passPhrase = System.getProperty(KeyStoreConstants.KEY_SYS_PROP);

        // Both values are required. A missing property or key password gives NO_MAPPING_FOUND, the
        // same code as an unknown mapping.
        if ((passPhrase != null) && (KeyStoreParser.getKeyPassword() != null)) {
            try {
                // Order matters. The key password is decrypted using the system property value,
                // and the result then becomes the pass phrase for every decrypt and encrypt call
                // below.
                passPhrase = decrypt(KeyStoreParser.getKeyPassword());
                // Only the alias is encrypted in the lookup key, so map keys must use the same
                // form. For example, "AV-FRAMEWORK-SYMMETRIC-" is followed by the encrypted alias.
                String encryptedKeyAliasName = encrypt(keyAliasName);
                StringBuilder builder = new StringBuilder();
                builder.append(companyCode).append("-").append(serviceName).append("-").append(encryptionType).append("-").append(encryptedKeyAliasName);

                KeyDetailsVO vo = keyDetails.get(builder.toString());
                if (vo != null) {
                    KeyStore keyStore = KeyStore.getInstance(KeyStoreConstants.KEYSTORE_TYPE);
                    String keyStoreName = decrypt(vo.getKeyStoreName());
                    // Try-with-resources closes the file once load returns, even if decryption or
                    // loading throws.
                    try (FileInputStream fileInput = new FileInputStream(getConfigFilePath(keyStoreName))) {
                    String keyStorePass = decrypt(vo.getKeyStorePassword());
                    keyStore.load(fileInput, keyStorePass.toCharArray());
                    }
                    String keyAliasPassword = decrypt(vo.getKeyAliasPassword());

                    KeyStore.PasswordProtection passwordProt = new KeyStore.PasswordProtection(keyAliasPassword.toCharArray());

                    // The keystore itself is queried with the plain alias, not the encrypted one
                    // used for the map lookup.
                    return keyStore.getEntry(keyAliasName, passwordProt);
                } else {
                    System.out.println(builder.toString());
                    throw new KeyGenerationException(KeyGenerationException.NO_MAPPING_FOUND);
                }
            } catch (KeyStoreException e) {
                e.printStackTrace();
                throw new KeyGenerationException(KeyGenerationException.INVALID_CONFIG, e);
            } catch (EncryptionFailedException e) {
                e.printStackTrace();
                throw new KeyGenerationException(KeyGenerationException.INVALID_KEY, e);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                throw new KeyGenerationException(KeyGenerationException.RESOURCE_NOT_FOUND, e);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                throw new KeyGenerationException(KeyGenerationException.INVALID_CONFIG, e);
            } catch (CertificateException e) {
                e.printStackTrace();
                throw new KeyGenerationException(KeyGenerationException.INVALID_KEY, e);
            } catch (IOException e) {
                e.printStackTrace();
                throw new KeyGenerationException(KeyGenerationException.RESOURCE_NOT_FOUND, e);
            } catch (UnrecoverableEntryException e) {
                e.printStackTrace();
                throw new KeyGenerationException(KeyGenerationException.INVALID_KEY, e);
            }
        } else {
            throw new KeyGenerationException(KeyGenerationException.NO_MAPPING_FOUND);
        }

    }

    /**
     * A new encryptor is used for each call, carrying whatever pass phrase is current at that
     * moment.
     */
    private static String decrypt(String data) throws EncryptionFailedException {
        PBEEncryptor encryptor = EncryptorFactory.getInstance().getPBEEncryptor();
        encryptor.setPassPhrase(passPhrase);
        return encryptor.decrypt(data);
    }

    private static String encrypt(String data) throws EncryptionFailedException {
        PBEEncryptor encryptor = EncryptorFactory.getInstance().getPBEEncryptor();
        encryptor.setPassPhrase(passPhrase);
        return encryptor.encrypt(data);
    }

    /**
     * Returns a boolean indicating whether the key store functionality is enabled.
     *
     * @return boolean Boolean indicating whether the encryption is enabled.
     */
    public static boolean isKeyStoreEnabled() {
        // Parsing first makes sure the parser state is populated before isEnabled is read.
        if (keyDetails == null) {
            generateKeyDetails();
        }
        return KeyStoreParser.isEnabled();
    }

    /**
     * Returns the path of the given config file name
     *
     * @param fileName File name whose path should be constructed
     * @return String Absolute path constructed
     */
    public static final String getConfigFilePath(String fileName) {
        // With service.properties set to /opt/conf, "keyconfig.xml" becomes
        // "/opt/conf/keyconfig.xml". When the property is absent this throws an unchecked
        // exception, which bypasses KeyGenerationException.
        String path = System.getProperty("service.properties");
        if (path != null) {
            path = path + "/" + fileName;
        } else {
            throw new RuntimeException("service.properties not specified");
        }

        return path;
    }

    /**
     * @param args
     * @throws KeyGenerationException
     */
    public static void main(String[] args) throws KeyGenerationException {
        // Sample lookup. It needs the service.properties and keystore.key system properties to be
        // set.
        KeyStoreHelper.retrieveKeyEntry("AV", "FRAMEWORK", "SYMMETRIC", "fileUser");
    }

}
