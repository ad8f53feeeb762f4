package com.lorrador.icargo.framework.security.crypto;

/**
 * Hash function which generates message SHA-1 (Secure Hash Algorithm) based
 * Hash Message Authentication Code (HMAC)
 * 
 */
public interface HashFunction {

	/**
	 * @param clearText
	 * @return string The hashed string for the input, a non-ascii output
	 *         representation of hash value
	 * @throws EncryptionFailedException
	 */
	public String hash(String clearText) throws EncryptionFailedException;
}
