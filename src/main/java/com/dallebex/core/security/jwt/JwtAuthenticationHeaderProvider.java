package com.dallebex.core.security.jwt;

import com.dallebex.core.security.userDetails.AuthenticatedUser;

import java.util.Map;

/**
 * Provides the request header names and values of JWT authentication.
 *
 */
public interface JwtAuthenticationHeaderProvider {
	
	/**
	 * <p>
	 * The token built by this method represents the user via the authUser claim.
	 * </p>
	 * <p>
	 * The token expiry time is calculated based on the configured 'expirySeconds'.
	 * </p>
	 * 
	 * @param authenticatedUser Authenticated user object.
	 * @return Map of header name and value to be added while sending the request.
	 * @see JwtAuthenticationHeaderProvider#getJwtAuthenticationHeaders(Map)
	 */
	Map<String, String> getJwtAuthenticationHeaders(AuthenticatedUser authenticatedUser);
	
	/**
	 * <p>
	 * The token's claims are built using the map which is provided as an input.
	 * </p>
	 * <p>
	 * The token expiry time is calculated based on the configured 'expirySeconds'.
	 * </p>
	 * 
	 * @param claims Map to be included as claims of the token.
	 * @return Map of header name and value to be added while sending the request.
	 * @see JwtAuthenticationHeaderProvider#getJwtAuthenticationHeaders(AuthenticatedUser)
	 */
	Map<String, String> getJwtAuthenticationHeaders(Map<String, Object> claims);
	
	/**
	 * <p>
	 * Allows user to dynamically enable version 2 encoding for the JWT token.
	 * </p>
	 * @param version2Enabled Whether version 2 is enabled.
	 */
	void setVersion2Enabled(boolean version2Enabled);
	
}
