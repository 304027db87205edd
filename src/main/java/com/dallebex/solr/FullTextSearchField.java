package com.dallebex.solr;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Indicates a field of an {@link SolrIndexEnabled} that can be full text searched. The
 * value of these annotations must be the exact field names as they appear in Solr (for
 * Jasper Wireless run this is usually the same value found in the @annotation for Solr
 * Indexing.
 *
 * Each indexed field belongs to a set, this is used with the Search & Replace Feature to
 * delineate those fields which should be Searched and then the field value Replaced.
 * By default all full text searchable fields get assigned to the
 * {@link FullTextSearchField#DEFAULT_SET} and will be eligible for searching when the
 * Search and Replace feature supports that field.
 *
 * A note about set naming, when defining your own names avoid the very generic. Each Entity
 * that extends SolrIndexEnabled ends up in one of Solr's main indexes, meaning there are
 * a number of Business Entities that are all part of the same index - choose names that
 * are unlikely to be used by other Entities should the two of those Entities ever need
 * to both be displayed on one screen. Example, the names "internal", "neid" or "agent"
 * would be very generic names that could be used across the aggregate of Business Entities
 * do avoid their use unless they apply to every Entity.
 *
 * This class uses a simple String comparison to determine where a field belongs to a given set.
 * For now all full text search fields for a given set must all appear in the
 * same {@link SolrIndexEnabled} Entity.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface FullTextSearchField {

    /**
     * FullTextSearchFields are by default marked as belonging to this set.
     */
    public static final String DEFAULT_SET = "default";

    // Omitting the attribute puts the field in DEFAULT_SET. Sets are matched by exact string, so a
    // misspelled name quietly forms a separate set.
    String set() default DEFAULT_SET;

    /**
     * Override the search field (in addition to what would normally be searched) with a different value
     * usually wildcard used by the caller for a search field ending. This field will be added as a
     * separate search field prior to @suffixSearchField.
     */
    public String suffixSearchField() default "";
}
