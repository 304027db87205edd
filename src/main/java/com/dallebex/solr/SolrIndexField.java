package com.dallebex.solr;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * In order for properties to be written to solr and part of the solr index, they
 * need to be annotated. In some cases a field should be written to solr and in
 * which case this annotation specifies additional metadata. For example some
 * annotated fields wont be searchable.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface SolrIndexField {

    // Defaults to true, so annotated fields are searchable unless they opt out explicitly.
    boolean isSearchable() default true;

    String overrideFieldName() default "";
    
    /**
     * Indicates the SolrIndexField annotated fields type is a {@link java.util.Date}
     * and should be updated anytime any other field in a given Entity is changed.
     * 
     * @return
     */
    public boolean isDateChangedField() default false;
}
