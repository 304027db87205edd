/*
 * Not-equal search on a Long property, with the value passed to the constructor or parsed from
 * text. It overrides the inherited ne criterion with a Long cast.
 */
package com.dallebex.core.search;

import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.springframework.util.Assert;

public class LongNotEqualExpression extends NotEqualExpression {

	public LongNotEqualExpression(final String propertyName) {
		super(propertyName, Long.class);
	}
	
	public LongNotEqualExpression(final String propertyName, final Long value) {
		super(propertyName, Long.class);
		setValue(value);
	}


	/**
	 * Value type is a string, will be converted into a java.lang.Long
	 */
	@Override
	public void setStringValue(final String value) throws IllegalArgumentException {
		Assert.notNull(value);
		setValue (Long.valueOf(value));
	}
	
	@Override
	public Criterion getCriterion(final Map<String, String> aliases) {
		// A plain ne leaves out rows whose property is null, since SQL never finds NULL unequal to
		// a value.
		return Restrictions.ne(resolvePropertyName(aliases), (Long) getValue());
	}
	
	@Override
	public String getTestValue() {
		return "100";
	}
	
}
