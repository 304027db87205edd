package com.dallebex.core.search;

/**
 * Marks an entity whose operator and account limited searches do not
 * include the shared id -1.
 */
public interface SharedIdExempt {
}
