/*
 * Single-method predicate: evaluate returns whether the given object satisfies it.
 */
package com.dallebex.core;

public interface Condition {
    boolean evaluate(Object object);
}
