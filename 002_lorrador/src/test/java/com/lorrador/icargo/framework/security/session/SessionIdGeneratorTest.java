/*
 * Generates a session ID from a user and a company, decodes it back into user, company and a
 * millisecond timestamp, and checks it against matching and mismatched pairs. Undecodable input
 * and input with the wrong number of parts must throw GenerationFailedException from both the
 * decoder and the validator.
 */
package com.lorrador.icargo.framework.security.session;

import static org.junit.jupiter.api.Assertions.*;

import com.lorrador.icargo.framework.security.crypto.EncryptorFactory;

import org.junit.jupiter.api.Test;

class SessionIdGeneratorTest {

	@Test
	void sessionIdCarriesUserAndCompany() throws Exception {
		long before = System.currentTimeMillis();
		String id = SessionIdGenerator.generateSessionId("ICOADMIN", "AV");
		// The ID must not contain %@%; otherwise splitting a user%@%company%@%id name would cut
		// the ID itself.
		assertEquals(id, ("ICOADMIN%@%AV%@%" + id).split("%@%")[2]);
		String[] tokens = SessionIdGenerator.degenerateSessionId(id);
		assertEquals("ICOADMIN", tokens[0]);
		assertEquals("AV", tokens[1]);
		// The third token is a millisecond time no earlier than the moment just before generation.
		assertTrue(Long.parseLong(tokens[2]) >= before);
		assertTrue(SessionIdGenerator.isSessionIdValid(id, "ICOADMIN", "AV"));
		assertFalse(SessionIdGenerator.isSessionIdValid(id, "ICOADMIN", "LH"));
		assertFalse(SessionIdGenerator.isSessionIdValid(id, "OTHER", "AV"));
	}

	@Test
	void malformedIdsAreRefused() throws Exception {
		// The encryptor accepts this text, but it decrypts to a single part instead of three.
		String notThreeParts = EncryptorFactory.getInstance().getEncryptor().encrypt("ICOADMIN-AV");
		for (String id : new String[] { "not-a-session-id", "QUJD", notThreeParts }) {
			assertThrows(GenerationFailedException.class, () -> SessionIdGenerator.degenerateSessionId(id));
			// For bad input the validator throws rather than returning false.
			assertThrows(GenerationFailedException.class, () -> SessionIdGenerator.isSessionIdValid(id, "ICOADMIN", "AV"));
		}
	}
}
