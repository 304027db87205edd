/*
 * Reads the JWT signing secret once, at construction, from the sys.passphrase property through
 * PropertyConfigurer, and returns that same value on every getSecret call.
 */
package com.dallebex.core.security.jwt;

import com.dallebex.core.spring.PropertyConfigurer;

import org.apache.log4j.Logger;

public class DefaultJwtAuthenticationSecretProviderImpl implements JwtAuthenticationSecretProvider {
	
	private static final Logger LOGGER = Logger.getLogger(DefaultJwtAuthenticationSecretProviderImpl.class);
	
	private final String secret;
	
	public DefaultJwtAuthenticationSecretProviderImpl() {
		this.secret = initAndGetSecret();
	}
	
	private String initAndGetSecret() {
		// A missing property makes the constructor throw IllegalStateException, so no instance
		// exists without a secret.
		String passphrase = PropertyConfigurer.getSysProperty(JwtAuthenticationConstants.SYSTEM_PROPERTY_PASSPHRASE_KEY);
		
		if(passphrase != null) {
			LOGGER.info("Using system value.");
		} else {
			// Without the property there is no secret to sign with; any non-null value is used as given.
			throw new IllegalStateException("Not able to find system value "
					+ JwtAuthenticationConstants.SYSTEM_PROPERTY_PASSPHRASE_KEY + " in the sys.properties file.");
		}
		
		return passphrase;
	}
	
	@Override
	public String getSecret() {
		return secret;
	}

}
