/*
 * Builds a Hibernate criterion that ORs an is-null test with a not-equal test, both on the
 * alias-resolved property name.
 */
package com.dallebex.core.search;

import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

/**
 * Matches a String property that is either null or not equal to the value.
 */
public class StringNullOrNotEqualExpression extends SearchExpression {

	public StringNullOrNotEqualExpression(String propertyName) {
		super(propertyName, String.class);
	}
	
	public StringNullOrNotEqualExpression(String propertyName, String value) {
		super(propertyName, String.class);
		setStringValue(value);
	}
	
	public Criterion getCriterion(Map<String, String> aliases) {
		// SQL not-equal is never true for a null column, so the is-null half keeps those rows. For
		// value "X", a null row and a "Y" row match, while an "X" row does not.
		return Restrictions.or(Restrictions.isNull(resolvePropertyName(aliases)), Restrictions.ne(resolvePropertyName(aliases), (String)getValue()));
	}

	@Override
	public void setStringValue(String value)
			throws IllegalArgumentException {
		setValue(value);
	}

	@Override
	public String getTestValue() {
		return null;
	}	

}
