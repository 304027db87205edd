/*
 * Decides whether the current session may use a named resource by turning the session's granted
 * authorities into a set of authority names and checking that set. A resource is allowed when its
 * name is among those names or when the super role is present. The super-role checks reuse the
 * same conversion, either on the session authorities or on a given array.
 */
package com.dallebex.core.security;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.security.core.GrantedAuthority;

public class AccessManager {
    private final static Logger log = Logger.getLogger(AccessManager.class);

    public static boolean isAccessAllowed(String resourceName) {
        log.trace("isAccessAllowed for Resource:" + resourceName);
        Set allowedResources = authoritiesToRoles(SessionUtil.getAuthorities());
        // Example: authorities ROLE_A and ROLE_RUN_AS_SUPER with resource X give true through the
        // super role alone.
        if (!allowedResources.contains(resourceName) && !isSuperRole(allowedResources)) {
            return false;
        }
        return true;
    }

    private static Set authoritiesToRoles(Collection authorities) {
        Set target = new HashSet();
        for (Iterator iterator = authorities.iterator(); iterator.hasNext();) {
            GrantedAuthority authority = (GrantedAuthority) iterator.next();
            if (null == authority.getAuthority()) {
                // Any authority with a null name aborts the whole conversion with this exception
                // rather than being skipped; duplicate names collapse into one set entry.
                throw new IllegalArgumentException("Cannot process GrantedAuthority objects which return null from getAuthority() - attempting to process "
                        + authority.toString());
            }
            target.add(authority.getAuthority());
        }
        return target;
    }

    public static boolean isSuperRole(GrantedAuthority[] authorities) {
        Set roles = authoritiesToRoles(Arrays.asList(authorities));
        return isSuperRole(roles);
    }

    public static boolean isSuperRole() {
        return isSuperRole(authoritiesToRoles(SessionUtil.getAuthorities()));
    }

    private static boolean isSuperRole(Set roles) {
        return roles.contains(SecurityConstants.SUPER_ROLE);
    }

}
