/*
 * Builds an OR of isNull and eq on one Long property, with the value set in the constructor or
 * parsed from text.
 */
package com.dallebex.core.search;

import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

/**
 * Matches when the long property is null or equals the value.
 *
 */
public class LongNullOrEqualExpression extends SearchExpression {
	   
	public LongNullOrEqualExpression(final String propertyName) {
		super(propertyName, Long.class);
	}

	public LongNullOrEqualExpression(final String propertyName, final Long value) {
		this(propertyName);
		setValue(value);
	}

	@Override
	public Criterion getCriterion(final Map<String, String> aliases) {
		// The property path is resolved once and reused for both branches of the OR.
		String propertyAlias = resolvePropertyName(aliases);
		return Restrictions.or(Restrictions.isNull(propertyAlias), Restrictions.eq(propertyAlias, getValue()));
	}
	
	/**
	 * Value must be a long value
	 */
	@Override
	public void setStringValue(final String value) throws IllegalArgumentException {
		// Null text is rejected here with IllegalArgumentException, rather than reaching
		// Long.valueOf, which would throw NumberFormatException.
		if (value == null) {
			throw new IllegalArgumentException("value=null");
		}
		setValue(Long.valueOf(value));
	}
	
	@Override
	public String getTestValue() {
		return "111";
	}
	
}
