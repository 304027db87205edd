/*
 * Lists the token formats and gives each its version string, with DEFAULT carrying null;
 * forVersion maps a string back to its constant.
 */
package com.dallebex.core.security.jwt.model;

/**
 * Enum of all versions of tokens, including the default (unversioned one)
 */
public enum JwtAuthenticationTokenVersion {
    DEFAULT(null),
    VERSION_2("2");

    private static final JwtAuthenticationTokenVersion[] enumValues = JwtAuthenticationTokenVersion.values();

    private String version;

    JwtAuthenticationTokenVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Null matches DEFAULT and other strings match by equals, so "2" gives VERSION_2, while an
     * unknown string such as "3" returns null rather than throwing.
     */
    public static JwtAuthenticationTokenVersion forVersion(String version) {
        for (JwtAuthenticationTokenVersion enumValue : enumValues) {
            if (version == null && enumValue.getVersion() == null) {
                return enumValue;
            } else if (version != null && version.equals(enumValue.getVersion())) {
                return enumValue;
            }
        }
        return null;
    }
}
