package com.lorrador.icargo.framework.util.encoder;

import java.util.Base64;

/**
 * Standard Base64 encoding of binary data.
 */
public class Base64Coder {

	/**
	 * Encodes a byte array into Base64 characters, without line breaks.
	 *
	 * @param in
	 *            the data to encode
	 * @return the Base64 characters
	 */
	public static char[] encode(byte[] in) {
		// The basic encoder pads with '=' and adds no line breaks. For example, 3 bytes give 4
		// characters, and 1 byte gives 4 characters ending in "==".
		return Base64.getEncoder().encodeToString(in).toCharArray();
	}
}
