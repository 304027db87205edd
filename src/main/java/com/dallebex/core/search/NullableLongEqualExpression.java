package com.dallebex.core.search;

import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.springframework.util.Assert;

/**
 * Long equality expression where the value NULL_TOKEN turns into an
 * is-null check on the nullable property.
 *
 */
public class NullableLongEqualExpression extends NullableExpression {
	public static final Long NULL_TOKEN = Long.valueOf(-1);
	
	public NullableLongEqualExpression(final String propertyName, final String nullablePropertyName) {
		super(propertyName, nullablePropertyName, Long.class);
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
	public String getTestValue() {
		return "3106500032";
	}
	
	@Override
	public Criterion getCriterion(final Map<String, String> aliases) {
		if (NULL_TOKEN.equals(getValue())) {
			return Restrictions.isNull(nullablePropertyName);
		}
		else {
			return super.getCriterion(aliases);
		}
	}
	
}
