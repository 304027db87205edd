/*
 * Contract for choosing the generator that builds tokens of a requested version; the authenticated
 * user is passed along with the version.
 */
package com.dallebex.core.security.jwt.gen;

import com.dallebex.core.security.jwt.model.JwtAuthenticationTokenVersion;
import com.dallebex.core.security.userDetails.AuthenticatedUser;

/**
 * Return token generator for specified token version
 */
public interface JwtAuthenticationTokenGeneratorFactory {
    JwtAuthenticationTokenGenerator getTokenGenerator(JwtAuthenticationTokenVersion tokenVersion, AuthenticatedUser authenticatedUser);
}
