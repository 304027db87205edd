/*
 * Matches rows where the property is null. The text setter ignores its input, so the criterion
 * depends only on the property name and aliases.
 */
package com.dallebex.core.search;

import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class NullOnlyExpression extends SearchExpression {

	public NullOnlyExpression(String propertyName) {
		super(propertyName, Object.class);
	}
	
	
	@Override
	public Criterion getCriterion(final Map<String, String> aliases) {
		return Restrictions.isNull(resolvePropertyName(aliases));		
	}
	

	/**
	 * No value is used for null only expressions
	 */
	@Override
	public void setStringValue(String value) {		
	}
	
	@Override
	public String getTestValue() {
		return "\"\"";
	}
}
