package com.dallebex.core.bean;

import java.util.Map;

/**
 * Provides hierarchical description of object properties to be used when reconstructing objects.
 *
 */

public interface PropertyNode {
    /**
     * NESTED children are keyed by property name, MAPPED by map key, INDEXED by decimal index.
     * LEAF holds only a value.
     */
    enum Type { NESTED, MAPPED, INDEXED, LEAF }

    /**
     * Returns the type of this node.
     *
     * @return the type of this node.
     */
    Type getType();

    /**
     * Returns children nodes, for {@link Type#NESTED}, {@link Type#MAPPED}, and {@link Type#INDEXED} nodes.
     * Returned map immutable.
     *
     * @return a map of children nodes, with property names as keys.
     */
    Map<String, PropertyNode> getChildren();

    /**
     * Returns the value of this leaf node.
     *
     * @return the value of the leaf node.
     */
    String getValue();
}
