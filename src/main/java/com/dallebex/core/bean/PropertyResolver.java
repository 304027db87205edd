package com.dallebex.core.bean;

import java.util.Properties;

/**
 * Resolves object properties into string properties and recreates objects from those properties.
 *
 */

public interface PropertyResolver {
    /**
     * Resolves an object and all objects referenced by it into a list of properties.
     *
     * @param object
     *            an object to resolve properties of
     * @return a list of resolved properties.
     */
    Properties resolve(Object object);

    /**
     * Creates an object of specified type from specified properties.
     *
     * @param properties
     *            properties describing object contents
     * @param type
     *            class of object to create
     * @return a new object of specified type assembled from specified properties.
     */
    <T> T buildFrom(Properties properties, Class<T> type);
}
