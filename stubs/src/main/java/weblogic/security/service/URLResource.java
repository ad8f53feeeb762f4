/*
 * Stand-in for WebLogic Server's weblogic.security.service.URLResource (the host program, which no
 * registry serves): only the members this project calls or implements.
 */
package weblogic.security.service;

import weblogic.security.spi.Resource;

public class URLResource implements Resource {

	private final String url;

	public URLResource(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return url;
	}
}
