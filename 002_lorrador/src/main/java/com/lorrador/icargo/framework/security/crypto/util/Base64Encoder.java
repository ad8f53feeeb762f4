package com.lorrador.icargo.framework.security.crypto.util;

import com.lorrador.icargo.framework.security.crypto.EncryptionFailedException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;

public class Base64Encoder {
	
	public static final String encode(byte[] data)
	throws EncryptionFailedException {
		
		try {
			return URLEncoder.encode(new BASE64Encoder().encode(data), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			
			throw new EncryptionFailedException(e);
		}
	}

	public static final byte[] decode(String data)
	throws EncryptionFailedException {
		try {
			return new BASE64Decoder().decodeBuffer(URLDecoder.decode(data,"UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
			throw new EncryptionFailedException(e);
		}
	}

}
