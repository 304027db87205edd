/*
 * Converts a raw configuration value to type T, and may throw any exception.
 */
package com.dallebex.core.config;

public interface PropertyConverter<T> {
    T convert(Object value) throws Exception;
}
