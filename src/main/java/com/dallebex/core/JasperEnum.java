/*
 * Lets an implementing type expose an identifier of type T through getId.
 */
package com.dallebex.core;

public interface JasperEnum<T> {
  T getId();
}
