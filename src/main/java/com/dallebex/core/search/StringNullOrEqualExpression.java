/*
 * Builds one Hibernate criterion that ORs an is-null test with an equality test on the same
 * alias-resolved property.
 */
package com.dallebex.core.search;

import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

/**
 * Matches a String property that is either null or equal to the value.
 */
public class StringNullOrEqualExpression extends SearchExpression{

	public StringNullOrEqualExpression(String propertyName) {
		super(propertyName, String.class);
	}

	public StringNullOrEqualExpression(String propertyName, String value) {
		super(propertyName, String.class);
		setStringValue(value);
	}

	@Override
	public Criterion getCriterion(Map<String, String> aliases) {
		// The name is resolved once and reused, so both halves of the OR test the same aliased
		// column.
		String propertyAlias = resolvePropertyName(aliases);
		// The is-null half is needed because an SQL equality comparison never matches a null
		// column.
		return Restrictions.or(Restrictions.isNull(propertyAlias), Restrictions.eq(propertyAlias, getValue()));

	}

	@Override
	public void setStringValue(String value) throws IllegalArgumentException {
		setValue(value);
	}

	@Override
	public String getTestValue() {
		return "test value";
	}

}
