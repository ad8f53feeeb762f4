/*
 * Produces a salted SHA-256 hash as a URL-encoded Base64 string. The text's bytes are followed by
 * a fixed class-wide salt, the combined bytes are digested once, and the digest is passed to
 * Base64Encoder.encode. verifyHash compares two such strings for exact equality.
 */
package com.lorrador.icargo.framework.security.crypto.util;

import com.lorrador.icargo.framework.security.crypto.EncryptionFailedException;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MessageDigestUtil {
	
	private static String saltkey =
		"PLACEHOLDER_SALT_KEY";
	private static String SHA_256 = "SHA-256";


	public String computeHash(String plainText)
	throws NoSuchAlgorithmException, UnsupportedEncodingException,
	EncryptionFailedException {

		String hashString = null;
		
		// A null text gives a null hash instead of an exception.
		if(plainText == null) {
			return hashString;
		}

		MessageDigest md = MessageDigest.getInstance(SHA_256);

		// getBytes uses the platform default charset, so equal hashes for non-ASCII text need JVMs
		// that share it.
		byte[] plainDataBytes = plainText.getBytes();
		
		byte[] saltKeyBytes = saltkey.getBytes();
		
		// With a 5-byte salt, "ab" gives a 7-byte array: the text at indices 0 to 1 and the salt
		// at 2 to 6.
		byte[] dataBytes = new byte[plainDataBytes.length + saltKeyBytes.length];
		for(int i=0; i < plainDataBytes.length; i++) {
			dataBytes[i] = plainDataBytes[i];
		}
		for(int i=0; i < saltKeyBytes.length; i++) {
			dataBytes[i + plainDataBytes.length] = saltKeyBytes[i];
		}

		md.update(dataBytes);

		hashString = Base64Encoder.encode(md.digest());

		return hashString;
		

	}

	public boolean verifyHash(String recvdHash, String computedHash) {
		// A null recvdHash throws NullPointerException.
		return recvdHash.equals(computedHash);
	}


}
