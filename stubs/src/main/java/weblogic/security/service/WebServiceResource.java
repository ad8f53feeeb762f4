/*
 * Stand-in for WebLogic Server's weblogic.security.service.WebServiceResource (the host program,
 * which no registry serves): only the members this project calls or implements.
 */
package weblogic.security.service;

import weblogic.security.spi.Resource;

public class WebServiceResource implements Resource {
}
