package com.lorrador.icargo.framework.security.session;

import com.lorrador.icargo.framework.security.crypto.EncryptionFailedException;
import com.lorrador.icargo.framework.security.crypto.EncryptorFactory;

/**
 * Generates and reads session ids. A session id is the encrypted form of
 * <code>user%@%company%@%creationTimeMillis</code>.
 */
public class SessionIdGenerator {
    /**
     * String.split takes a regular expression; this separator has no special characters, so it
     * matches literally.
     */
    private static final String SEPARATOR = "%@%";

    /**
     * Generates a session id for the user of the company.
     *
     * @param userCode    The user code
     * @param companyCode The company code
     * @return String The session id
     * @throws GenerationFailedException when the id cannot be encrypted
     */
    public static String generateSessionId(String userCode, String companyCode) throws GenerationFailedException {
        try {
            // For T5USER of AV at 1700000000000 the clear text is "T5USER%@%AV%@%1700000000000".
            // The time makes two ids for the same user differ when they are made in different
            // milliseconds.
            return EncryptorFactory.getInstance().getEncryptor()
                    .encrypt(userCode + SEPARATOR + companyCode + SEPARATOR + System.currentTimeMillis());
        } catch (EncryptionFailedException e) {
            throw new GenerationFailedException("Session id generation failed", e);
        }
    }

    /**
     * Reads a session id.
     *
     * @param sessionId The session id
     * @return String[] The user code, the company code and the creation time
     * @throws GenerationFailedException when the id does not decrypt or split
     */
    public static String[] degenerateSessionId(String sessionId) throws GenerationFailedException {
        String[] tokens;
        try {
            // split drops trailing empty tokens, so a clear text like "u%@%c%@%" gives two tokens
            // and is rejected below.
            tokens = EncryptorFactory.getInstance().getEncryptor().decrypt(sessionId).split(SEPARATOR);
        } catch (EncryptionFailedException e) {
            throw new GenerationFailedException("Invalid session id", e);
        }
        // Exactly three tokens. A user or company code that contains the separator gives more and
        // is rejected.
        if (tokens.length != 3) {
            throw new GenerationFailedException("Invalid session id");
        }
        return tokens;
    }

    /**
     * Checks that the session id belongs to the user of the company.
     *
     * @param sessionId   The session id
     * @param userCode    The user code
     * @param companyCode The company code
     * @return boolean Whether the id's user and company equal the given ones
     * @throws GenerationFailedException when the id does not decrypt or split
     */
    public static boolean isSessionIdValid(String sessionId, String userCode, String companyCode)
            throws GenerationFailedException {
        String[] tokens = degenerateSessionId(sessionId);
        // Only user and company are compared; the creation time is not checked. A null userCode or
        // companyCode gives false.
        return tokens[0].equals(userCode) && tokens[1].equals(companyCode);
    }
}
