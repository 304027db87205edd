/*
 * Checks SessionUtil's per-thread modes, privileged mode, batch mode and a test user, and what
 * getAuthUser and AccessManager.isSuperRole report under each. The login helper is shared with
 * AccessManagerTest. clear resets all three modes and the security context after each test so none
 * of them carries into the next test on the thread.
 */
package com.dallebex.core.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dallebex.core.security.userDetails.AuthenticatedUser;
import com.dallebex.core.security.userDetails.AuthenticatedUserBuilder;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;

public class SessionUtilTest {

    /**
     * Wraps each authority string, builds a user with userId 7 and operatorId 1001, and sets it as
     * principal of a token with null credentials; the user is returned so tests can compare it by
     * identity.
     */
    static AuthenticatedUser login(String username, String... authorities) {
        List<GrantedAuthority> granted = new ArrayList<GrantedAuthority>();
        for (String authority : authorities) {
            granted.add(new SimpleGrantedAuthority(authority));
        }
        AuthenticatedUser user = new AuthenticatedUserBuilder(username, "pw", true, true, true, true, granted)
                .setUserId(7L).setOperatorId(1001L).build();
        SecurityContextHolder.getContext().setAuthentication(
                new UsernamePasswordAuthenticationToken(user, null, user.getAuthorities()));
        return user;
    }

    @After
    public void clear() {
        SessionUtil.resetBatchMode();
        SessionUtil.resetTestUser();
        SessionUtil.resetThreadLocalPrivilegedMode();
        SecurityContextHolder.clearContext();
    }

    @Test
    public void privilegedModeRunsAsBatchUserAndResetRestoresTheUser() {
        AuthenticatedUser user = login("alice", "menu.link.Home");
        assertSame(user, SessionUtil.getAuthUser());

        // Entering privileged mode returns the user that was current before it, after which
        // getAuthUser reports ZIG_BATCH_USER as user id and the super role is held.
        assertSame(user, SessionUtil.setThreadLocalPrivilegedMode());
        assertEquals(SecurityConstants.ZIG_BATCH_USER, SessionUtil.getAuthUser().getUserId());
        assertTrue(AccessManager.isSuperRole());

        // Reset hands back the same saved user and makes it current again, without the super role.
        assertSame(user, SessionUtil.resetThreadLocalPrivilegedMode());
        assertSame(user, SessionUtil.getAuthUser());
        assertFalse(AccessManager.isSuperRole());
    }

    @Test
    public void resetClearsPrivilegedModeOnThreadWithoutAuthentication() {
        // With no authentication there is no user to save, so null comes back, yet the thread
        // still gets the super role.
        assertNull(SessionUtil.setThreadLocalPrivilegedMode());
        assertTrue(AccessManager.isSuperRole());

        SessionUtil.resetThreadLocalPrivilegedMode();
        // After reset the thread again has no user and no super role.
        assertNull(SessionUtil.getAuthUser());
        assertFalse(AccessManager.isSuperRole());
    }

    @Test
    public void batchModeAndTestUserTakePrecedence() {
        login("alice");
        SessionUtil.setBatchMode();
        // In batch mode, privileged mode returns null even with alice logged in, and getAuthUser
        // reports "batchUser".
        assertNull(SessionUtil.setThreadLocalPrivilegedMode());
        assertEquals("batchUser", SessionUtil.getAuthUser().getUsername());
        assertTrue(AccessManager.isSuperRole());
        SessionUtil.resetBatchMode();

        AuthenticatedUser tester = new AuthenticatedUserBuilder("tester", "pw", true, true, true, true,
                new ArrayList<GrantedAuthority>()).build();
        // Once batch mode is reset, the test user is returned in place of alice, who is still in
        // the context.
        SessionUtil.setTestUser(tester);
        assertSame(tester, SessionUtil.getAuthUser());
    }
}
