/*
 * Matches rows whose Integer property is null or differs from the value, which is passed to the
 * constructor or parsed from text.
 */
package com.dallebex.core.search;

import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.springframework.util.Assert;

public class IntegerNullOrNotEqualExpression extends SearchExpression {

	public IntegerNullOrNotEqualExpression(final String propertyName) {
		super(propertyName, Integer.class);
	}

	
	public IntegerNullOrNotEqualExpression(final String propertyName, final Integer value) {
		super(propertyName, Integer.class);
		setValue(value);
	}
	
	@Override
	public Criterion getCriterion(final Map<String, String> aliases) {
		// The isNull branch is needed because SQL treats NULL <> 5 as unknown, so a plain ne would
		// leave out rows with no value.
		return Restrictions.or(Restrictions.isNull(resolvePropertyName(aliases)), Restrictions.ne(resolvePropertyName(aliases), (Integer) getValue()));
	}

	@Override
	public void setStringValue(final String value) throws IllegalArgumentException {
		Assert.notNull(value);
		setValue(Integer.valueOf(value));
	}
	
	@Override
	public String getTestValue() {
		return null;
	}
}
