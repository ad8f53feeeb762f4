package com.lorrador.icargo.framework.security.weblogic;

import com.lorrador.icargo.framework.security.user.ICargoGroup;

import weblogic.security.principal.IdentityDomainPrincipal;
import weblogic.security.principal.WLSPrincipal;

/**
* Helper class for WLSICargoGroup
*
*/
public abstract class WLSGroupAdapter extends ICargoGroup implements WLSPrincipal, IdentityDomainPrincipal {
    private static final long serialVersionUID = -8012854807675887017L;
    /**
     * Every WLSPrincipal call is forwarded to this one object, so the salt, signature and name are
     * those of the principal built in the constructor.
     */
    private WLSiCargoPrincipal actual;

    public WLSGroupAdapter(String name){
        actual = new WLSiCargoPrincipal(name);
    }

    /** Returns a salt to be used for signing the principal.
     * @return Salt that can be ued for signing the principal.
     */
    public byte[] getSalt() {
        return actual.getSalt();
    }

    /** Returns the principal signature.
     * @return Principal signature.
     */
    public byte[] getSignature(){
        return actual.getSignature();
    }

    /** Returns the signed data for the principal.
     * @return The signed data for the principal.
     */
    public byte[] getSignedData(){
        return actual.getSignedData();
    }

    /** Sets the principal signature.
     * @param signature sets the principal signature.
     */
    public void setSignature(byte[] signature){
        // The signature is stored on the wrapped principal, and later getSignature calls read it
        // back from there.
        actual.setSignature(signature);
    }

    /** Retrieves the identifying name of this principal.
     * @return a String representing this principal's name.
     */
    public String getName(){
        // Subclasses may override this. WLSICargoGroup returns its fixed group name instead.
        return actual.getName();
    }

    /** Returns the unique distinguished name of the security provider that
     * created this principal.
     * (Some wrappers for non-Weblogic security providers might not have DNs.)
     * @return Distinguished name of the provider that created this principal.
     */
    public String getDn(){
        return actual.getDn();
    }

    /** Returns the unique id associated with this principal.
     * @return String representing the unique id associated with the principal.
     */
    public String getGuid(){
        return actual.getGuid();
    }

    /**
     * Always null: groups of this type carry no identity domain.
     */
    public String getIdentityDomain() {
        return null;
    }

}
