/*
 * Matches rows where the property has a value, as a Hibernate isNotNull criterion or a Solr range
 * query. It takes no input value.
 */
package com.dallebex.core.search;

import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class NotNullExpression extends SearchExpression {
    
	public NotNullExpression(final String propertyName) {
		super(propertyName, Object.class);
	}

	@Override
	public Criterion getCriterion(final Map<String, String> aliases) {
		return Restrictions.isNotNull(resolvePropertyName(aliases));		
	}

	/**
	 * No value is used for not null expressions
	 */
	@Override
	public void setStringValue(String value) {		
	}
	
	@Override
	public String getTestValue() {
		return "\"\"";
	}
	
	@Override
	public String getSolrQuery() {
		// The open range [* TO *] matches any document that has the field; for property id this
		// gives ID:[* TO *].
		return getPropertyName().toUpperCase() + ":[* TO *]";
	}
}
