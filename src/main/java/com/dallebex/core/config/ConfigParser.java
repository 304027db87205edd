package com.dallebex.core.config;

/**
 * ConfigParser parses strings to a certain value and its used while getting a
 * configuration value using one of the config manager's verbose get methods.
 * 
 * 
 */
public interface ConfigParser<E> {

    /**
     * Parses the string represenation of an element to the actual element.
     * 
     * @param stringValue
     *            the string representation of a parsable type.
     * @return the actual parsed type.
     * @throws RuntimeException
     *             if the stringValue is not parsable to an object of type E.
     */
    public E parse(String stringValue) throws RuntimeException;
}
