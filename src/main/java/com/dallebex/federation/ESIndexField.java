package com.dallebex.federation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation indicates the fields which need to be indexed in Elastic search
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface ESIndexField {
	boolean isNested = false;

	// When true, IndexerUtil flattens the field's own annotated fields instead of storing the
	// field as one value.
	boolean isNested() default false;

}
