/*
 * Base for the token generators. Each subclass is bound to one JwtAuthenticationTokenVersion when
 * it is built, and implements generateToken with the shared sign helper, which turns a claims map
 * into a signed JWT string.
 */
package com.dallebex.core.security.jwt.gen;

import com.auth0.jwt.Algorithm;
import com.auth0.jwt.JWTSigner;
import com.dallebex.core.security.jwt.model.JwtAuthenticationToken;
import com.dallebex.core.security.jwt.model.JwtAuthenticationTokenVersion;

import java.util.Map;

/**
 * Generates JWT authentication token
 */
public abstract class JwtAuthenticationTokenGenerator {
    protected final JwtAuthenticationTokenVersion tokenVersion;

    public JwtAuthenticationTokenGenerator(JwtAuthenticationTokenVersion tokenVersion) {
        this.tokenVersion = tokenVersion;
    }
    
    public abstract JwtAuthenticationToken generateToken(Map<String, Object> claims, String secret, Algorithm algorithm,
            Integer expirySeconds);

    /**
     * Builds fresh signer options from the algorithm and expiry on every call and signs with a new
     * JWTSigner keyed by the secret, so no state is kept between calls.
     */
    protected String sign(Map<String, Object> claims, String secret, Algorithm algorithm, Integer expirySeconds) {
        JWTSigner.Options options = new JWTSigner.Options();
        options.setAlgorithm(algorithm);
        options.setExpirySeconds(expirySeconds);
        return new JWTSigner(secret).sign(claims, options);
    }
    
	public JwtAuthenticationTokenVersion getTokenVersion() {
		return tokenVersion;
	}
}
