/*
 * Checks AccessManager.isAccessAllowed against the authorities that SessionUtilTest.login puts in
 * the Spring security context, clearing the context after each test.
 */
package com.dallebex.core.security;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.springframework.security.core.context.SecurityContextHolder;

public class AccessManagerTest {

    @After
    public void clear() {
        SecurityContextHolder.clearContext();
    }

    @Test
    public void grantedResourceIsAllowedOthersAreNot() {
        // With no authentication in the context, access is denied.
        assertFalse(AccessManager.isAccessAllowed(SecurityResource.MENU_LINK_HOME));
        // The authority "menu.link.Home" must match MENU_LINK_HOME while not granting
        // MENU_LINK_INVOICES.
        SessionUtilTest.login("alice", "menu.link.Home");
        assertTrue(AccessManager.isAccessAllowed(SecurityResource.MENU_LINK_HOME));
        assertFalse(AccessManager.isAccessAllowed(SecurityResource.MENU_LINK_INVOICES));
    }

    @Test
    public void superRoleIsAllowedEverything() {
        // Holding SUPER_ROLE grants a resource the user has no authority for.
        SessionUtilTest.login("root", SecurityConstants.SUPER_ROLE);
        assertTrue(AccessManager.isAccessAllowed(SecurityResource.MENU_LINK_INVOICES));
    }

    @Test
    public void radiusInfoKeyMatchesItsAuthority() {
        // The authority string "internal.radiusInfo.write" must be the one that grants
        // INTERNAL_RADIUSINFO_WRITE.
        SessionUtilTest.login("alice", "internal.radiusInfo.write");
        assertTrue(AccessManager.isAccessAllowed(SecurityResource.INTERNAL_RADIUSINFO_WRITE));
    }
}
