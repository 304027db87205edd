/*
 * Runtime annotation, placed on fields, getter methods or other annotations, that names the
 * PropertyConverter class to apply to a property and how collection properties are handled.
 */
package com.dallebex.core.config.annotation;

import com.dallebex.core.config.PropertyConverter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.Collection;

@Target({ ElementType.ANNOTATION_TYPE, ElementType.METHOD, ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface PropertyConvert{
	public Class <? extends PropertyConverter> using();
	public boolean collectionWithReadMethod() default false;
	public Class <? extends Collection> targetCollection() default ArrayList.class;
}
