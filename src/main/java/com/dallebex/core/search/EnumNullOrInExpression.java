/*
 * Matches rows whose enum property is null or one of the constants given at construction. Text
 * input is refused, so the list can only be supplied through the constructor.
 */
package com.dallebex.core.search;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.springframework.util.Assert;

public class EnumNullOrInExpression extends SearchExpression {
	
	public EnumNullOrInExpression(final String propertyName, final List<Enum> values) {
		super(propertyName, Collection.class);
		// An empty or null list is rejected here, since the in clause needs at least one value.
		Assert.notEmpty(values, "One or more values required for a valid in clause");
		setValue(values);
	}

	@Override
	public Criterion getCriterion(final Map<String, String> aliases) {
		return Restrictions.or(Restrictions.isNull(resolvePropertyName(aliases)), Restrictions.in(resolvePropertyName(aliases), (Collection) getValue()));
	}

	/**
	 * Not supported; the values are set through the constructor.
	 */
	@Override
	public void setStringValue(String value) throws IllegalArgumentException {
		throw new UnsupportedOperationException("Method not supported, use constructor to set the values");
	}
	
	@Override
	public String getTestValue() {
		return "(property is null or property in (Enum.CONST1, Enum.CONST2))";
	}
	
}
