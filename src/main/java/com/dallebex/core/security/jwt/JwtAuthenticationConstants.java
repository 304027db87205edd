/*
 * Package-private defaults for the JWT header provider: header names, HS256 signing, a 120-second
 * token lifetime, version 2 off by default, and the size threshold handed to the token generator
 * factory.
 */
package com.dallebex.core.security.jwt;

import com.auth0.jwt.Algorithm;

/**
 * Internally used constants holder class.
 *
 */
public final class JwtAuthenticationConstants {

	private JwtAuthenticationConstants() {
		// Avoiding instantiation
	}
	
	static final String SYSTEM_PROPERTY_PASSPHRASE_KEY = "sys.passphrase";
	static final String DEFAULT_JWT_AUTHENTICATION_HEADER_NAME = "jwt-authentication";
	static final String DEFAULT_JWT_AUTHENTICATION_VERSION_HEADER_NAME = "jwt-auth-version";
	static final String DEFAULT_ENVIRONMENT_HEADER_NAME = "env";
	static final String JWT_AUTHENTICATION_HEADER_CONTENT_AUTH_USER = "authUser";
	static final Algorithm DEFAULT_JWT_OPTIONS_ALGORITHM = Algorithm.HS256;
	static final int DEFAULT_JWT_OPTIONS_EXPIRY_SECONDS = 120;
	static final boolean DEFAULT_VERSION_2_ENABLED = false;
	/**
	 * 8 * 1024 = 8192, passed unchanged to the generator factory in init.
	 */
	static final int VERSION_2_TOKEN_SIZE_THRESHOLD = 8 * 1024;
	
}
