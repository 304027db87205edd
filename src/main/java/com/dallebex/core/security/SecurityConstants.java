/*
 * Holds shared security values: the super and pre-2FA role names, ready-made authority arrays
 * built from them, fixed user and authority ids, and read-only id lists and a map. The lists and
 * map are wrapped as unmodifiable, so callers that try to change them get an
 * UnsupportedOperationException.
 */
package com.dallebex.core.security;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.GrantedAuthorityImpl;
import org.springframework.security.core.authority.SimpleGrantedAuthority;

public class SecurityConstants {
    public static final String SUPER_ROLE = "ROLE_RUN_AS_SUPER";
    public static final String PRE_2FA_ROLE = "PRE_2FA_ROLE";
    /**
     * AccessManager treats any session holding this role name as allowed for every resource.
     */
    public static final GrantedAuthority[] SUPER = new GrantedAuthority[] { new GrantedAuthorityImpl(SUPER_ROLE) };

    public static final GrantedAuthority[] PRE2FA = { new SimpleGrantedAuthority(PRE_2FA_ROLE),
            new SimpleGrantedAuthority("IS_AUTHENTICATED_ANONYMOUSLY") };

    public static final Long ZIG_BATCH_USER = -4l;
    public static final Long PRE_2FA_USER_ID = -5l;
    public static final Long PRE_2FA_ROLE_AUTHORITY_ID = 222222l;

    /**
     * Built from an empty array, so this list has no elements, unlike the two lists below, which
     * each hold only -1.
     */
    public static final List<Long> ALL_CUSTOMER_ACCESS = Collections
            .unmodifiableList(Arrays.<Long> asList(new Long[] {}));

    public static final List<Long> ALL_ACCT_ACCESS = Collections
            .unmodifiableList(Arrays.<Long> asList(new Long[] { -1l }));

    public static final List<Long> ALL_OPERATOR_ACCESS = Collections
            .unmodifiableList(Arrays.<Long> asList(new Long[] {-1l }));

    public static final Long EMPTY_ACCESS_USER = -1024l;
    public static final Map<Long, String> EMPTY_ACCESS_MAP;

    static {
        Map<Long, String> acctMap = new HashMap<>();
        acctMap.put(EMPTY_ACCESS_USER, "NA");
        EMPTY_ACCESS_MAP = Collections.unmodifiableMap(acctMap);
    }
}
