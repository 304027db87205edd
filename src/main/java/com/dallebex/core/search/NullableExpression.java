package com.dallebex.core.search;

import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

/**
 * Equality expression that turns the value "" (quoted empty string) into an
 * is-null check on the nullable property.
 *
 */
public abstract class NullableExpression extends EqualExpression {
	protected String nullablePropertyName;
		
	protected NullableExpression(final String propertyName, final String nullablePropertyName, final Class valueType) {
		super(propertyName, valueType);
		this.nullablePropertyName = nullablePropertyName;
	}
	
	@Override
	public Criterion getCriterion(final Map<String, String> aliases) {
		if ("\"\"".equals(getValue())) {
			return Restrictions.isNull(nullablePropertyName);
		}
		else {
			return super.getCriterion(aliases);
		}
	}
	
}
