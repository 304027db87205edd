/*
 * Builds the HTTP headers that carry a signed JWT for an outgoing request. Each call picks the
 * token version from the version2Enabled flag, asks the generator factory for a matching
 * generator, signs the claims with the provider's secret using HS256 and the configured expiry,
 * then puts the token, the environment name and, when present, the token version into header
 * entries. init must run before either header method, since it creates the generator factory.
 */
package com.dallebex.core.security.jwt;

import com.dallebex.core.security.jwt.gen.JwtAuthenticationTokenGenerator;
import com.dallebex.core.security.jwt.gen.JwtAuthenticationTokenGeneratorFactory;
import com.dallebex.core.security.jwt.gen.JwtAuthenticationTokenGeneratorFactoryImpl;
import com.dallebex.core.security.jwt.model.JwtAuthenticationToken;
import com.dallebex.core.security.jwt.model.JwtAuthenticationTokenVersion;
import com.dallebex.core.security.userDetails.AuthenticatedUser;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Value;

public class JwtAuthenticationHeaderProviderImpl implements JwtAuthenticationHeaderProvider {

	private static final Logger LOGGER = Logger.getLogger(JwtAuthenticationHeaderProviderImpl.class);
	
	private String jwtAuthenticationHeaderName = JwtAuthenticationConstants.DEFAULT_JWT_AUTHENTICATION_HEADER_NAME;
	
	private String jwtAuthenticationVersionHeaderName = JwtAuthenticationConstants.DEFAULT_JWT_AUTHENTICATION_VERSION_HEADER_NAME;
	
	private String environmentHeaderName = JwtAuthenticationConstants.DEFAULT_ENVIRONMENT_HEADER_NAME;

	private Integer expirySeconds = JwtAuthenticationConstants.DEFAULT_JWT_OPTIONS_EXPIRY_SECONDS;
	
	private JwtAuthenticationTokenGeneratorFactory tokenGeneratorFactory;
	
	/**
	 * volatile so a provider swapped through the test-only setter is visible to threads generating
	 * tokens.
	 */
	private volatile JwtAuthenticationSecretProvider secretProvider;
	
	/**
	 * volatile so a setVersion2Enabled call reaches token requests on other threads; each request
	 * reads it once through getSupportedTokenVersion.
	 */
	private volatile boolean version2Enabled = JwtAuthenticationConstants.DEFAULT_VERSION_2_ENABLED;

	/*
	 * Environment name injected from the ${env} property.
	 */
	@Value("${env}")
	private String env;

	public JwtAuthenticationHeaderProviderImpl() {
		// Building the default provider reads sys.passphrase immediately, so this constructor
		// throws IllegalStateException when the property is missing.
		this.secretProvider = new DefaultJwtAuthenticationSecretProviderImpl();
	}

	public JwtAuthenticationHeaderProviderImpl(JwtAuthenticationSecretProvider secretProvider) {
		this.secretProvider = secretProvider;
	}
	
	public void init() {
		// Until this runs tokenGeneratorFactory is null, and both header methods fail with a
		// NullPointerException.
		this.tokenGeneratorFactory = new JwtAuthenticationTokenGeneratorFactoryImpl(JwtAuthenticationConstants.VERSION_2_TOKEN_SIZE_THRESHOLD);
	}
	
	@Override
	public Map<String, String> getJwtAuthenticationHeaders(AuthenticatedUser authenticatedUser) {
		// The factory receives the user as well as the version, and the same user object becomes
		// the authUser claim.
		JwtAuthenticationTokenGenerator tokenGenerator = tokenGeneratorFactory.getTokenGenerator(getSupportedTokenVersion(), authenticatedUser);
		
		Map<String, Object> claims = new HashMap<>();
		claims.put(JwtAuthenticationConstants.JWT_AUTHENTICATION_HEADER_CONTENT_AUTH_USER, authenticatedUser);
		
		// Expiry defaults to 120 seconds; the secret is fetched on every call, so a replaced
		// provider applies to the next token.
		JwtAuthenticationToken token = tokenGenerator.generateToken(claims, secretProvider.getSecret(), JwtAuthenticationConstants.DEFAULT_JWT_OPTIONS_ALGORITHM, expirySeconds);
		
		if(LOGGER.isTraceEnabled()) {
			LOGGER.trace("Generated JWT token. version=" + token.getTokenVersion() + ", username=" + (authenticatedUser != null ? authenticatedUser.getUsername() : null));
		}
		
		return getHeadersByJwtToken(token);
	}

	@Override
	public Map<String, String> getJwtAuthenticationHeaders(Map<String, Object> claims) {
		// No user is given here, so the factory gets only the version, and the caller's map is
		// used as the claims as given.
		JwtAuthenticationTokenGenerator tokenGenerator = tokenGeneratorFactory.getTokenGenerator(getSupportedTokenVersion(), null);
		JwtAuthenticationToken token = tokenGenerator.generateToken(claims, secretProvider.getSecret(), JwtAuthenticationConstants.DEFAULT_JWT_OPTIONS_ALGORITHM, expirySeconds);
		
		if(LOGGER.isTraceEnabled()) {
			LOGGER.trace("Generated JWT token. version=" + token.getTokenVersion() + ", claims=" + claims.toString());
		}
		
		return getHeadersByJwtToken(token);
	}
	
	private Map<String, String> getHeadersByJwtToken(JwtAuthenticationToken token) {
		Map<String, String> headers = new HashMap<>();
		headers.put(jwtAuthenticationHeaderName, token.getToken());
		// env comes from the injected property or setEnv; if neither set it, the header is added
		// with a null value, which HashMap accepts.
		headers.put(environmentHeaderName, env);
		// Example: a token reporting no version gives two entries, token and environment; with a
		// version, the version header makes three.
		if(token.getTokenVersion() != null) {
			headers.put(jwtAuthenticationVersionHeaderName, token.getTokenVersion());
		}

		return headers;
	}
	
	private JwtAuthenticationTokenVersion getSupportedTokenVersion() {
		// Example: version2Enabled false yields DEFAULT, true yields VERSION_2.
		return version2Enabled ? JwtAuthenticationTokenVersion.VERSION_2 : JwtAuthenticationTokenVersion.DEFAULT;
	}
	
	/**
	 * <p>
	 * This can be used only for unit testing.
	 * </p>
	 * 
	 * @param secretProvider Secret provider to be set
	 */
	void __setSecretProviderForTestOnly(JwtAuthenticationSecretProvider secretProvider) {
		this.secretProvider = secretProvider;
	}

	@Override
	public void setVersion2Enabled(boolean version2Enabled) {
		this.version2Enabled = version2Enabled;
	}

	/**
	 * Sets the environment name sent in the environment header.
	 */
	public void setEnv(String env) {
		this.env = env;
	}
	

}
