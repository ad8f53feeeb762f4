/*
 * Stand-in for WebLogic Server's weblogic.security.principal.WLSPrincipal (the host program, which
 * no registry serves): only the members this project calls or implements.
 */
package weblogic.security.principal;

import java.io.Serializable;
import java.security.Principal;

public interface WLSPrincipal extends Principal, Serializable {

	String getDn();

	String getGuid();

	byte[] getSalt();

	byte[] getSignature();

	byte[] getSignedData();

	void setSignature(byte[] signature);
}
