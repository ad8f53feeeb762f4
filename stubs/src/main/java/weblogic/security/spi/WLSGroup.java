/*
 * Stand-in for WebLogic Server's weblogic.security.spi.WLSGroup (the host program, which no
 * registry serves): only the members this project calls or implements.
 */
package weblogic.security.spi;

import java.security.Principal;

public interface WLSGroup extends Principal {
}
