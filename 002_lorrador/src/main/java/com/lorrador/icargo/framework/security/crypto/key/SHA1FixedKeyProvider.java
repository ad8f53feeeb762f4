package com.lorrador.icargo.framework.security.crypto.key;

import com.lorrador.icargo.framework.security.crypto.EncryptionFailedException;

import java.nio.charset.StandardCharsets;
import java.security.Key;

import javax.crypto.spec.SecretKeySpec;

/**
 * This is fixed key provider for HMAC function. The fixed key needs to be generated once for an application.
 */
public class SHA1FixedKeyProvider implements KeyProvider {
    // Fixed HMAC key bytes.
    private static byte[] bit4096key = "REPLACE_WITH_FIXED_HMAC_KEY".getBytes(StandardCharsets.US_ASCII);

    /**
     * This method constructs a fixed key using the fixed byte array key. You might need to change the
     * Algorithm field to get the key compatible with the algorithm that is to be used.
     */
    @Override
    public Key construct() throws EncryptionFailedException {
        // Each call wraps the same static bytes in a new key. The algorithm name is always
        // HmacSHA1, whichever component consumes the key.
        return new SecretKeySpec(bit4096key, "HmacSHA1");
    }
}
