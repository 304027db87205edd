package com.dallebex.core.security.jwt.gen;

import com.dallebex.core.security.jwt.model.JwtAuthenticationTokenVersion;
import com.dallebex.core.security.userDetails.AuthenticatedUser;

import java.util.HashMap;
import java.util.Map;

/**
 * A simple implementation that maintains a map for the mapping between the token versions and the generators themselves.
 */
public class JwtAuthenticationTokenGeneratorFactoryImpl implements JwtAuthenticationTokenGeneratorFactory {
    private final Map<JwtAuthenticationTokenVersion, JwtAuthenticationTokenGenerator> tokenGenerators;

    /**
     * The threshold affects only VERSION_2 tokens. The map is built once here and never modified
     * afterwards.
     */
    public JwtAuthenticationTokenGeneratorFactoryImpl(int version2TokenSizeThreshold) {
        tokenGenerators = getTokenGenerators(version2TokenSizeThreshold);
    }

    /**
     * @param tokenVersion the version of the token to generate
     * @param authenticatedUser the user for the token being generated; currently not used.
     * @return the token generator instance corresponding to token version specified.
     */
    @Override
    public JwtAuthenticationTokenGenerator getTokenGenerator(JwtAuthenticationTokenVersion tokenVersion, AuthenticatedUser authenticatedUser) {
        JwtAuthenticationTokenGenerator tokenGenerator = tokenGenerators.get(tokenVersion);
        // Unregistered versions land here, including null, which forVersion returns for unknown
        // version strings.
        if (tokenGenerator == null) {
            throw new IllegalArgumentException("Authentication token version " + tokenVersion + " is not supported.");
        }
        return tokenGenerator;
    }

    private static Map<JwtAuthenticationTokenVersion, JwtAuthenticationTokenGenerator> getTokenGenerators(int version2TokenSizeThreshold) {
        JwtAuthenticationTokenGenerator defaultTokenGenerator = new DefaultJwtAuthenticationTokenGeneratorImpl(JwtAuthenticationTokenVersion.DEFAULT);
        // VERSION_2 wraps the DEFAULT generator, so every VERSION_2 token is signed first and only
        // then considered for compression.
        JwtAuthenticationTokenGenerator version2TokenGenerator =
                new SelectiveGzipJwtAuthenticationTokenGeneratorImpl(JwtAuthenticationTokenVersion.VERSION_2, version2TokenSizeThreshold, defaultTokenGenerator);
        Map<JwtAuthenticationTokenVersion, JwtAuthenticationTokenGenerator> generators = new HashMap<>(2);
        // Keys come from each generator's own version, so a lookup always returns a generator
        // built for that version.
        generators.put(defaultTokenGenerator.getTokenVersion(), defaultTokenGenerator);
        generators.put(version2TokenGenerator.getTokenVersion(), version2TokenGenerator);

        return generators;
    }
}
