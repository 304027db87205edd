package com.dallebex.core.bean;

/**
 * Builds arbitrary objects from property nodes hierarchy.
 *
 */

public interface BeanBuilder {
    /**
     * Builds an object of specified type from property node hierarchy.
     *
     * @param root
     *            the root of property node hierarchy.
     * @param type
     *            the type of the object to build.
     */
    <T> T build(PropertyNode root, Class<T> type);
}
