/*
 * Checks the crypto layer through its factories: the default and passphrase-based encryptors
 * round-trip text, the hash and digest functions give fixed values for "abc", and key-store
 * encryptors are built from a keyconfig.xml that names a JCEKS store made by keytool. The
 * key-store test writes both files into the temporary directory and sets service.properties and
 * keystore.key before asking the factory for an encryptor.
 */
package com.lorrador.icargo.framework.security.crypto;

import static org.junit.jupiter.api.Assertions.*;

import com.lorrador.icargo.framework.security.crypto.keystore.KeyGenerationException;
import com.lorrador.icargo.framework.security.crypto.util.MessageDigestUtil;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CryptoTest {

	/**
	 * Static, so one temporary directory serves the whole class; keytool writes test.jceks into it
	 * and the key-store test writes keyconfig.xml beside it.
	 */
	@TempDir
	static Path dir;

	@Test
	void encryptorsRoundTripAndPBEIsDeterministicPerPassPhrase() throws Exception {
		EncryptorFactory factory = EncryptorFactory.getInstance();
		Encryptor des = factory.getEncryptor();
		// Text shaped like a session id: user, company and milliseconds joined by the separator.
		String text = "user%@%AV%@%1700000000000";
		assertNotEquals(text, des.encrypt(text));
		assertEquals(text, des.decrypt(des.encrypt(text)));

		PBEEncryptor pbe = factory.getPBEEncryptor();
		pbe.setPassPhrase("phrase-one");
		String encrypted = pbe.encrypt("fileUser");
		// The test requires equal ciphertexts for the same text under the same passphrase.
		assertEquals(encrypted, pbe.encrypt("fileUser"));
		assertEquals("fileUser", pbe.decrypt(encrypted));
		pbe.setPassPhrase("phrase-two");
		assertNotEquals(encrypted, pbe.encrypt("fileUser"));
		// After the passphrase changes, the old ciphertext must fail with
		// EncryptionFailedException rather than decrypt to other text.
		assertThrows(EncryptionFailedException.class, () -> pbe.decrypt(encrypted));
	}

	@Test
	void hashesAndDigestsGiveTheKnownValues() throws Exception {
		// Fixed expected values: any change to the HMAC key, the algorithm or the output encoding
		// makes these assertions fail.
		assertEquals("RaII29SyeWZ1yqvhzk9CEfj%2BDdQ%3D", EncryptorFactory.getInstance().getHashFunction().hash("abc"));
		assertEquals("3a81oZNherrMQXNJriBBMRLm+k6JqX6iCp7u5ktV05ohkpkqJ0/BqDa6PCOj/uu9RU1EI2Q86A4qmslPpUyknw==",
				DigesterFactory.getInstance().getDigester().digestPassword("abc"));
		MessageDigestUtil util = new MessageDigestUtil();
		assertEquals("tFcjgyShgbEnCHR2ob8L%2Ffe8l0BmsEkrhrHZP5SS2Kg%3D", util.computeHash("abc"));
		// computeHash gives null for null instead of throwing.
		assertNull(util.computeHash(null));
		assertTrue(util.verifyHash(util.computeHash("abc"), "tFcjgyShgbEnCHR2ob8L%2Ffe8l0BmsEkrhrHZP5SS2Kg%3D"));
	}

	@Test
	void keyStoreEncryptorsUseTheEntriesOfKeyconfig() throws Exception {
		// A DES secret key and a 2048-bit RSA key pair go into the same JCEKS store; keytool()
		// appends the store path and both passwords.
		keytool("-genseckey", "-alias", "fileUser", "-keyalg", "DES");
		keytool("-genkeypair", "-alias", "rsaUser", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=test");
		PBEEncryptor pbe = EncryptorFactory.getInstance().getPBEEncryptor();
		// The key password is encrypted under the system key, the same value set as keystore.key
		// below; alias, store name and passwords are then encrypted under the key password itself.
		pbe.setPassPhrase("system-key");
		String keyPassword = pbe.encrypt("key-password");
		pbe.setPassPhrase("key-password");
		StringBuilder xml = new StringBuilder("<keyconfig enabled=\"true\"><key-password>" + keyPassword + "</key-password>");
		// One key element per encryption type, both for company AV and service FRAMEWORK, every
		// attribute encrypted with the key-password passphrase.
		for (String[] key : new String[][] { { "SYMMETRIC", "fileUser" }, { "ASYMMETRIC", "rsaUser" } }) {
			xml.append("<key company=\"AV\" service=\"FRAMEWORK\" type=\"" + key[0] + "\" alias=\"" + pbe.encrypt(key[1])
					+ "\" keystore=\"" + pbe.encrypt("test.jceks") + "\" keystore-password=\"" + pbe.encrypt("store-pass")
					+ "\" alias-password=\"" + pbe.encrypt("alias-pass") + "\"/>");
		}
		Files.writeString(dir.resolve("keyconfig.xml"), xml + "</keyconfig>");
		// The prior value is kept so finally can restore it; keystore.key stays set after the
		// test.
		String serviceProperties = System.getProperty("service.properties");
		System.setProperty("service.properties", dir.toString());
		System.setProperty("keystore.key", "system-key");
		try {
			checkKeyStoreEncryptors();
		} finally {
			System.setProperty("service.properties", serviceProperties);
		}
	}

	private static void checkKeyStoreEncryptors() throws Exception {
		EncryptorFactory factory = EncryptorFactory.getInstance();
		for (String type : new String[] { KeyStoreEncryptor.ENCRYPTION_SYMMETRIC, KeyStoreEncryptor.ENCRYPTION_ASYMMETRIC }) {
			KeyStoreEncryptor encryptor = factory.getKeyStoreEncryptor("AV", "FRAMEWORK", type,
					type.equals(KeyStoreEncryptor.ENCRYPTION_SYMMETRIC) ? "fileUser" : "rsaUser");
			assertEquals(type, encryptor.getEncryptionType());
			String encrypted = encryptor.encrypt("secret text");
			assertNotEquals("secret text", encrypted);
			assertEquals("secret text", encryptor.decrypt(encrypted));
		}
		// Company XX has no key element, so encrypting fails with the no-mapping message.
		EncryptionFailedException noMapping = assertThrows(EncryptionFailedException.class,
				() -> factory.getKeyStoreEncryptor("XX", "FRAMEWORK", "SYMMETRIC", "fileUser").encrypt("text"));
		assertEquals(KeyGenerationException.NO_MAPPING_FOUND, noMapping.getMessage());
	}

	private static void keytool(String... args) throws Exception {
		// Nine extra slots: the keytool path first and eight store options after the arguments;
		// for -genseckey's five arguments the command has 14 entries, arguments at 1 to 5 and
		// options at 6 to 13.
		String[] command = new String[args.length + 9];
		command[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
		System.arraycopy(args, 0, command, 1, args.length);
		System.arraycopy(new String[] { "-storetype", "JCEKS", "-keystore", dir.resolve("test.jceks").toString(),
				"-storepass", "store-pass", "-keypass", "alias-pass" }, 0, command, args.length + 1, 8);
		// inheritIO shows keytool's output in the test log; a non-zero exit code fails the test.
		assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
	}
}
