package com.dallebex.core.security.jwt.gen;

import com.auth0.jwt.Algorithm;
import com.dallebex.core.security.jwt.model.JwtAuthenticationToken;
import com.dallebex.core.security.jwt.model.JwtAuthenticationTokenVersion;

import java.util.Map;

/**
 *
 * The authentication token version == 'default' generator that uses no compression or other
 * tricks. The token is simply signed value of authentication information
 */
public class DefaultJwtAuthenticationTokenGeneratorImpl extends JwtAuthenticationTokenGenerator {
    public DefaultJwtAuthenticationTokenGeneratorImpl(JwtAuthenticationTokenVersion tokenVersion) {
        super(tokenVersion);
    }

    /**
     * Returns the signed JWT unchanged, tagged with this generator's version string. For DEFAULT
     * that string is null.
     */
    @Override
    public JwtAuthenticationToken generateToken(Map<String, Object> claims, String secret, Algorithm algorithm, Integer expirySeconds) {
        // No compression or re-encoding happens here, so the token is exactly what the signer
        // produced.
        return new JwtAuthenticationToken(sign(claims, secret, algorithm, expirySeconds), tokenVersion.getVersion());
    }
}
