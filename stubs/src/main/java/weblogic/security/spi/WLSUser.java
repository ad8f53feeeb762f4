/*
 * Stand-in for WebLogic Server's weblogic.security.spi.WLSUser (the host program, which no
 * registry serves): only the members this project calls or implements.
 */
package weblogic.security.spi;

import java.security.Principal;

public interface WLSUser extends Principal {
}
