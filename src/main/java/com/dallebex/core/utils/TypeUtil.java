package com.dallebex.core.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.common.reflect.TypeToken;

public class TypeUtil {

	/**
	 * Returns the type argument at the given index that {@code type} gives to its supertype
	 * {@code rawClass}, e.g. {@code String} for ({@code ArrayList<String>}, {@code List.class}, 0).
	 * A type argument that is itself parameterized is returned as it is. Without type
	 * arguments (a raw type) {@code Object.class} is returned.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static Type getTypeArgument(Type type, Class<?> rawClass, int index) {
		Type supertype = ((TypeToken) TypeToken.of(type)).getSupertype(rawClass).getType();
		if (supertype instanceof ParameterizedType) {
			return ((ParameterizedType) supertype).getActualTypeArguments()[index];
		}
		return Object.class;
	}
}
