package com.lorrador.icargo.framework.security.weblogic.providers;

import com.lorrador.icargo.framework.security.log.TrivialLog;

import java.util.HashMap;

import javax.security.auth.login.AppConfigurationEntry;

import weblogic.management.security.ProviderMBean;
import weblogic.management.security.authentication.AuthenticatorMBean;
import weblogic.security.provider.PrincipalValidatorImpl;
import weblogic.security.spi.AuthenticationProviderV2;
import weblogic.security.spi.IdentityAsserterV2;
import weblogic.security.spi.PrincipalValidator;
import weblogic.security.spi.SecurityServices;

public class ICargoAuthenticationProvider implements AuthenticationProviderV2 {
	protected String description;
    
    protected AppConfigurationEntry.LoginModuleControlFlag controlFlag;
    
    protected TrivialLog log = TrivialLog.getInstance();

    
    /**
     * controlFlag is only assigned in initialize, so this entry depends on initialize having run
     * first. The options map is always empty.
     */
    public AppConfigurationEntry getLoginModuleConfiguration() {
        log.logenter("getLoginModuleConfiguration");
        HashMap map = new HashMap();
           	
        return new AppConfigurationEntry("com.lorrador.icargo.framework.security.loginmodules.wls.WLSLoginModule",
        		controlFlag, map);
    }

    /**
     * Identity assertion always runs as SUFFICIENT, whatever control flag the MBean configures.
     * Its only option is IdentityAssertion=true.
     */
    public AppConfigurationEntry getAssertionModuleConfiguration() {
        log.logenter("getAssertionModuleConfiguration");
        HashMap options = new HashMap();
        options.put("IdentityAssertion", "true");
        return new AppConfigurationEntry("com.lorrador.icargo.framework.security.weblogic.providers.identityassertion.IdentityAsserterLoginModule",
        		AppConfigurationEntry.LoginModuleControlFlag.SUFFICIENT, 
                options);
    }

    public PrincipalValidator getPrincipalValidator() {
        return new PrincipalValidatorImpl();
    }

    public IdentityAsserterV2 getIdentityAsserter() {
        return null;
    }

    /**
     * The mbean must be an AuthenticatorMBean or the cast throws ClassCastException. The control
     * flag is matched case-insensitively against the four JAAS names. Any other value throws
     * IllegalArgumentException, and a null value fails at equalsIgnoreCase.
     */
    public void initialize(ProviderMBean mbean, 
                           SecurityServices services) {
		
        System.out.println( " --- Intializing " + getClass().getSimpleName() + "   -- ");
        
        AuthenticatorMBean mb = 
            (AuthenticatorMBean)mbean;
        // The description is the MBean description and version joined by a newline.
        this.description = 
                mb.getDescription() + "\n" + mb.getVersion();
        String value = mb.getControlFlag();
        if (value.equalsIgnoreCase("REQUIRED"))
            controlFlag = AppConfigurationEntry.LoginModuleControlFlag.REQUIRED;
        else if (value.equalsIgnoreCase("OPTIONAL"))
            controlFlag = AppConfigurationEntry.LoginModuleControlFlag.OPTIONAL;
        else if (value.equalsIgnoreCase("REQUISITE"))
            controlFlag = AppConfigurationEntry.LoginModuleControlFlag.REQUISITE;
        else if (value.equalsIgnoreCase("SUFFICIENT"))
            controlFlag = AppConfigurationEntry.LoginModuleControlFlag.SUFFICIENT;
        else
            throw new IllegalArgumentException("invalid flag value" + value);
    }

    public String getDescription() {
        return "A custom Weblogic Authentication provider for iCargo";
    }

    public void shutdown() {
       log.logenter("shutdown");
       log.logexit("shutdown");
    }

}
