/*
 * Finds a PropertyConvert annotation for a bean property and applies it. getAnnotation checks the
 * same-named field first, then the getter. processAnnotation creates the named converter and
 * passes it the getter's value, and useReadMethod tells whether a collection property should take
 * the getter path. The other two methods expect the non-null result of getAnnotation.
 */
package com.dallebex.core.config.annotation;

import com.dallebex.core.config.PropertyConverter;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;

/**
 * Utility class for processing PropertyConvert
 * 
 */
public class PropertyConvertAnnotationProcessor {
	private static final Logger log = LoggerFactory
			.getLogger(PropertyConvertAnnotationProcessor.class);

	private static boolean isFieldAnnotated(Field f,
			Class<? extends PropertyConvert> propertyConvert) {
		return f.isAnnotationPresent(propertyConvert);
	}

	private static boolean isMethodAnnotated(
			PropertyDescriptor propertyDescriptor,
			Class<? extends PropertyConvert> propertyConvert) {
		return propertyDescriptor.getReadMethod().isAnnotationPresent(
				propertyConvert);
	}

	public static PropertyConvert getAnnotation(Object src,
			PropertyDescriptor propertyDescriptor) throws Exception {
		Field f = null;
		PropertyConvert pc = null;

		try {
			// Only fields declared directly on the runtime class are found, so a property whose
			// field is inherited or absent makes this return null.
			f = src.getClass().getDeclaredField(
					propertyDescriptor.getName());
		} catch (NoSuchFieldException e) {
			log.error("Ignore missing field {}", propertyDescriptor.getName());
			return pc;
		}

		// An annotation on the field wins over one on the getter; a property with neither yields
		// null.
		if (isFieldAnnotated(f, PropertyConvert.class)) {
			log.debug("Field with property name {} is annotated with {}",
					f.getName(), PropertyConvert.class.getSimpleName());
			pc = f.getAnnotation(PropertyConvert.class);
		} else if (isMethodAnnotated(propertyDescriptor, PropertyConvert.class)) {
			log.debug("Method with name {} is annotated with {}",
					propertyDescriptor.getReadMethod().getName(),
					PropertyConvert.class.getSimpleName());
			pc = propertyDescriptor.getReadMethod().getAnnotation(PropertyConvert.class);
		}
		return pc;
	}

	public static Object processAnnotation(Object src,
			PropertyDescriptor propertyDescriptor, PropertyConvert pc)
			throws Exception {
		Assert.isTrue(pc != null);
		log.debug("Processing annotation {} with conversion class={}",
				pc.getClass().getCanonicalName(), pc.using().getSimpleName());
		// A new converter is built through its no-arg constructor on every call, and the getter is
		// invoked on src to supply its input.
		return pc.using().newInstance()
				.convert(propertyDescriptor.getReadMethod().invoke(src));
	}
	
	public static boolean useReadMethod(PropertyDescriptor propertyDescriptor, PropertyConvert pc){
		// True only for Collection-typed properties whose annotation sets
		// collectionWithReadMethod.
		return Collection.class.isAssignableFrom(propertyDescriptor.getPropertyType()) && pc.collectionWithReadMethod();
	}
}
