package com.lorrador.icargo.framework.security.crypto.keystore.parser;

import com.lorrador.icargo.framework.security.crypto.keystore.vo.KeyDetailsVO;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Parser for keyconfig.xml:
 *
 * <pre>
 * &lt;keyconfig enabled="true"&gt;
 *   &lt;key-password&gt;key password, encrypted under the keystore.key property&lt;/key-password&gt;
 *   &lt;key company="AV" service="FRAMEWORK" type="SYMMETRIC" alias="..." keystore="..."
 *        keystore-password="..." alias-password="..."/&gt;
 * &lt;/keyconfig&gt;
 * </pre>
 *
 * The alias, keystore file name and passwords of each key are encrypted under the key password.
 */
public class KeyStoreParser {
    /**
     * Static state that each parse overwrites, so the last file parsed wins.
     */
    private static String keyPassword;
    private static boolean enabled;

    /**
     * Parses the given file. A missing file gives an empty map and a disabled key store.
     *
     * @param path Path of keyconfig.xml
     * @return Map The key details, keyed company-service-type-encryptedAlias
     */
    public static Map<String, KeyDetailsVO> parse(String path) {
        Map<String, KeyDetailsVO> keyDetails = new HashMap<String, KeyDetailsVO>();
        // Reset first, so a missing or failing file leaves no values from an earlier parse.
        keyPassword = null;
        enabled = false;
        File file = new File(path);
        if (!file.exists()) {
            System.out.println("Key configuration file not found: " + path);
            return keyDetails;
        }
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
            // A missing attribute, or any value other than "true" in any case, gives false.
            enabled = Boolean.parseBoolean(root.getAttribute("enabled"));
            NodeList passwords = root.getElementsByTagName("key-password");
            // Only the first key-password element is used. Without one, the password stays null.
            if (passwords.getLength() > 0) {
                keyPassword = passwords.item(0).getTextContent().trim();
            }
            // Matches "key" elements at any depth. "key-password" is a different tag and is not
            // matched.
            NodeList keys = root.getElementsByTagName("key");
            for (int i = 0; i < keys.getLength(); i++) {
                Element key = (Element) keys.item(i);
                KeyDetailsVO vo = new KeyDetailsVO();
                vo.setKeyStoreName(key.getAttribute("keystore"));
                vo.setKeyStorePassword(key.getAttribute("keystore-password"));
                vo.setKeyAliasPassword(key.getAttribute("alias-password"));
                // For example, company AV, service FRAMEWORK, type SYMMETRIC and alias "abc" give
                // "AV-FRAMEWORK-SYMMETRIC-abc". A repeated key replaces the earlier entry.
                keyDetails.put(key.getAttribute("company") + "-" + key.getAttribute("service") + "-"
                        + key.getAttribute("type") + "-" + key.getAttribute("alias"), vo);
            }
        } catch (Exception e) {
            // Entries and flags read before the error remain in the result.
            e.printStackTrace();
        }
        return keyDetails;
    }

    /**
     * @return String The key password, encrypted under the keystore.key system property
     */
    public static String getKeyPassword() {
        return keyPassword;
    }

    /**
     * @return boolean Whether the key store functionality is enabled
     */
    public static boolean isEnabled() {
        return enabled;
    }
}
