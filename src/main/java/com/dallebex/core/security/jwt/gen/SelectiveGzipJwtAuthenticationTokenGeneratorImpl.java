/*
 * Builds version 2 tokens by asking a delegate generator for a signed token first. Only when that
 * signed string reaches a length threshold is it gzipped, Base64-encoded and tagged with this
 * generator's version. Shorter tokens come back exactly as the delegate built them, so they keep
 * the delegate's tag.
 */
package com.dallebex.core.security.jwt.gen;

import com.auth0.jwt.Algorithm;
import com.dallebex.core.security.jwt.model.JwtAuthenticationToken;
import com.dallebex.core.security.jwt.model.JwtAuthenticationTokenVersion;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.codec.binary.Base64;

/**
 *
 * The authentication token version == '2' generator. The token is compressed only if its size is >= threshold.
 */
public class SelectiveGzipJwtAuthenticationTokenGeneratorImpl extends JwtAuthenticationTokenGenerator {
    /**
     * Compared with >= against the signed string's character count: with 1000, a 999-character
     * token passes through and a 1000-character one is compressed.
     */
    private final int tokenSizeThreshold;
    private final JwtAuthenticationTokenGenerator tokenGeneratorDelegate;

    public SelectiveGzipJwtAuthenticationTokenGeneratorImpl(JwtAuthenticationTokenVersion tokenVersion, int tokenSizeThreshold,
                                                            JwtAuthenticationTokenGenerator tokenGeneratorDelegate) {
        super(tokenVersion);
        this.tokenSizeThreshold = tokenSizeThreshold;
        this.tokenGeneratorDelegate = tokenGeneratorDelegate;
    }

    @Override
    public JwtAuthenticationToken generateToken(Map<String, Object> claims, String secret, Algorithm algorithm, Integer expirySeconds) {
        JwtAuthenticationToken token = tokenGeneratorDelegate.generateToken(claims, secret, algorithm, expirySeconds);
        try {
            // With a threshold of 0 an empty token string also qualifies; compressToGzip returns
            // it unchanged, yet it is still retagged.
            return isCompressionNeeded(token) ?
                    new JwtAuthenticationToken(compressToGzip(token.getToken()), tokenVersion.getVersion()) :
                    token;
        } catch (Exception e) {
            throw new RuntimeException("Unable to generate token. version=" + tokenVersion + ", claims=" + claims.toString(), e);
        }
    }

    /**
     * A null token or a null token string is never compressed.
     */
    boolean isCompressionNeeded(JwtAuthenticationToken token) {
        return token != null && token.getToken() != null && token.getToken().length() >= tokenSizeThreshold;
    }

    private String compressToGzip(String content) throws IOException {
        if (content == null || content.length() == 0) {
            return content;
        }
        // The inner gzip stream must close before toByteArray, because the gzip trailer is written
        // only on close.
        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
            try (GZIPOutputStream gzip = new GZIPOutputStream(outputStream)) {
                gzip.write(content.getBytes("UTF-8"));
            }
            return Base64.encodeBase64String(outputStream.toByteArray());
        }
    }
}
