/*
 * Stand-in for WebLogic Server's weblogic.security.principal.WLSAbstractPrincipal (the host
 * program, which no registry serves): only the members this project calls or implements.
 */
package weblogic.security.principal;

import java.nio.charset.StandardCharsets;

/**
 * A named principal with no DN or GUID; it keeps the signature it is given, and its signed data
 * is its name followed by a salt fixed when it is made.
 */
public abstract class WLSAbstractPrincipal implements WLSPrincipal {

	private static final long serialVersionUID = 1L;

	private final byte[] salt = Long.toString(System.nanoTime()).getBytes(StandardCharsets.UTF_8);
	private String name;
	private byte[] signature;

	protected void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getDn() {
		return null;
	}

	public String getGuid() {
		return null;
	}

	public byte[] getSalt() {
		return salt;
	}

	public byte[] getSignature() {
		return signature;
	}

	public void setSignature(byte[] signature) {
		this.signature = signature;
	}

	public byte[] getSignedData() {
		return (name + new String(salt, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
	}
}
