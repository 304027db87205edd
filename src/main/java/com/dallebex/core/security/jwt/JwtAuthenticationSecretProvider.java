package com.dallebex.core.security.jwt;

/**
 * <p>
 * Provides (possibly secure) secret for JWT authentication.
 *     
 */
public interface JwtAuthenticationSecretProvider {
	
	/**
	 * <p>Provides the secret for jwt authentication.</p>
	 * 
	 * @return secret
	 */
	String getSecret();

}
