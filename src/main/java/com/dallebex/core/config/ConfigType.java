package com.dallebex.core.config;

import com.dallebex.core.FallbackEnum;

/**
 * Types available for configurations
 * 
 */
public enum ConfigType implements FallbackEnum {
    /** Application specific configuration values */
    APPLICATION("APPLICATION"),
    /** System specific configuration values */
    SYSTEM("SYSTEM");

    /**
     * Holds the constant's name string, identical to the constant name for both values.
     */
    private final String name;

    private ConfigType(String name) {
        this.name = name;
    }
}
