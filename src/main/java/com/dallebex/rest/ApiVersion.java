package com.dallebex.rest;

/**
 * Enum of currently supported API versions. 
 *
 */
public enum ApiVersion {
    
    VERSION_1("1");

    private String version;

    private ApiVersion(String version) {
        this.version = version;
    }

    public String version() {
        return version;
    }
}
