/*
 * Null-safe emptiness check: a null collection counts as empty.
 */
package com.dallebex.core.utils;

import java.util.Collection;

public class CollectionUtil {

	public static boolean isNullOrEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}
}
