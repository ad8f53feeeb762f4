/*
 * Turns bytes into MIME Base64 text, wrapped at 76 characters with newline separators, then
 * URL-encodes it as UTF-8; decode undoes the two steps in reverse order. Encoding or decoding
 * failures are rethrown as EncryptionFailedException.
 */
package com.lorrador.icargo.framework.security.crypto.util;

import com.lorrador.icargo.framework.security.crypto.EncryptionFailedException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import java.util.Base64;

public class Base64Encoder {
	
	public static final String encode(byte[] data)
	throws EncryptionFailedException {
		
		try {
			// URL encoding turns the Base64 characters '+', '/' and '=' and the newline into %2B,
			// %2F, %3D and %0A.
			return URLEncoder.encode(Base64.getMimeEncoder(76, new byte[] { '\n' }).encodeToString(data), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			
			throw new EncryptionFailedException(e);
		}
	}

	public static final byte[] decode(String data)
	throws EncryptionFailedException {
		try {
			// The MIME decoder skips characters outside the Base64 alphabet, such as the line
			// separators added by encode.
			return Base64.getMimeDecoder().decode(URLDecoder.decode(data,"UTF-8"));
		} catch (IOException | IllegalArgumentException e) {
			e.printStackTrace();
			throw new EncryptionFailedException(e);
		}
	}

}
