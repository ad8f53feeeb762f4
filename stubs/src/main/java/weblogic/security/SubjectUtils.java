/*
 * Stand-in for WebLogic Server's weblogic.security.SubjectUtils (the host program, which no
 * registry serves): only the members this project calls or implements.
 */
package weblogic.security;

import java.security.Principal;

import javax.security.auth.Subject;

import weblogic.security.spi.WLSGroup;

public final class SubjectUtils {

	private SubjectUtils() {
	}

	/**
	 * True when the subject holds a group principal of that name.
	 */
	public static boolean isUserInGroup(Subject subject, String groupName) {
		for (Principal principal : subject.getPrincipals(WLSGroup.class)) {
			if (principal.getName().equals(groupName)) {
				return true;
			}
		}
		return false;
	}
}
