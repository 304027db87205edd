/*
 * Checks the headers JwtAuthenticationHeaderProviderImpl builds, using a provider whose secret
 * comes from a supplier, by verifying each token with the same secret through the auth0 verifier.
 * Version 2 adds a version header and sends the token gzipped and Base64 encoded. The no-argument
 * constructor is expected to throw when no sys.properties is configured.
 */
package com.dallebex.core.security.jwt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.auth0.jwt.JWTVerifier;
import com.dallebex.core.security.userDetails.AuthenticatedUser;
import com.dallebex.core.security.userDetails.AuthenticatedUserBuilder;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.commons.io.IOUtils;
import org.junit.Before;
import org.junit.Test;
import org.springframework.security.core.GrantedAuthority;

public class JwtAuthenticationHeaderProviderImplTest {

    private static final String SECRET = "test-secret";

    private JwtAuthenticationHeaderProviderImpl provider;

    @Before
    public void setUp() {
        // The secret comes from a supplier; env is set before init.
        provider = new JwtAuthenticationHeaderProviderImpl(() -> SECRET);
        provider.setEnv("unit");
        provider.init();
    }

    @Test
    public void headersForUserCarryTokenSignedWithSecret() throws Exception {
        AuthenticatedUser user = new AuthenticatedUserBuilder("alice", "pw", true, true, true, true,
                new ArrayList<GrantedAuthority>()).setUserId(7L).setOperatorId(1001L).build();

        Map<String, String> headers = provider.getJwtAuthenticationHeaders(user);

        // The env header carries the configured env, and no version header is sent unless version
        // 2 is on.
        assertEquals("unit", headers.get("env"));
        assertFalse(headers.containsKey("jwt-auth-version"));
        // Verifying with the same secret yields the claims, where authUser is a map holding the
        // user's fields.
        Map<String, Object> claims = new JWTVerifier(SECRET).verify(headers.get("jwt-authentication"));
        Map<?, ?> authUser = (Map<?, ?>) claims.get("authUser");
        assertEquals("alice", authUser.get("username"));
        // Compared through Number because the numeric type a decoded claim gets is not fixed.
        assertEquals(7, ((Number) authUser.get("userId")).intValue());
    }

    @Test
    public void version2GzipsLargeToken() throws Exception {
        provider.setVersion2Enabled(true);
        Map<String, Object> claims = new HashMap<String, Object>();
        StringBuilder big = new StringBuilder();
        // 2000 numbers with commas make a claim several kilobytes long.
        for (int i = 0; i < 2000; i++) {
            big.append(i).append(',');
        }
        claims.put("ids", big.toString());

        Map<String, String> headers = provider.getJwtAuthenticationHeaders(claims);

        assertEquals("2", headers.get("jwt-auth-version"));
        // Reverse of the version 2 form: Base64 decode, then gunzip, which gives the JWT text in
        // UTF-8.
        byte[] gzipped = Base64.getDecoder().decode(headers.get("jwt-authentication"));
        String jwt = IOUtils.toString(new GZIPInputStream(new ByteArrayInputStream(gzipped)), "UTF-8");
        assertEquals(big.toString(), new JWTVerifier(SECRET).verify(jwt).get("ids"));
    }

    @Test
    public void defaultSecretProviderNeedsThePassphrase() {
        // a deployment without a sys.properties file (no other case here reads it)
        System.clearProperty("sys.properties");
        try {
            // The constructor itself must throw IllegalStateException; clearing the property
            // affects the whole JVM.
            new JwtAuthenticationHeaderProviderImpl();
            fail("signs without a configured secret");
        } catch (IllegalStateException expected) {
        }
    }
}
