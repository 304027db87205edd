/*
 * Immutable pair of a token string and the version tag it was built under; default tokens carry a
 * null tag.
 */
package com.dallebex.core.security.jwt.model;

public class JwtAuthenticationToken {
    private final String token;
    private final String tokenVersion;

    public JwtAuthenticationToken(String token, String tokenVersion) {
        this.token = token;
        this.tokenVersion = tokenVersion;
    }

    public String getToken() {
        return token;
    }

    public String getTokenVersion() {
        return tokenVersion;
    }
}
