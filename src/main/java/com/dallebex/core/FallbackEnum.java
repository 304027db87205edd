package com.dallebex.core;

/**
 * Java Enums that implement this interface will have special fallback handling
 * in EnumTypeHandler extensions
 */
public interface FallbackEnum {
}
