/*
 * Not-equal search on an Integer property that parses text with Integer.valueOf and overrides the
 * inherited ne criterion with a typed cast.
 */
package com.dallebex.core.search;

import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.springframework.util.Assert;

public class IntegerNotEqualExpression extends NotEqualExpression {

	public IntegerNotEqualExpression(final String propertyName) {
		super(propertyName, Integer.class);
	}

	@Override
	public void setStringValue(final String value) throws IllegalArgumentException {
		Assert.notNull(value);
		setValue(Integer.valueOf(value));
	}
	
	@Override
	public Criterion getCriterion(final Map<String, String> aliases) {
		// The cast throws ClassCastException if the stored value is not an Integer.
		return Restrictions.ne(resolvePropertyName(aliases), (Integer) getValue());
	}
	
	@Override
	public String getTestValue() {
		return "123";
	}
}
