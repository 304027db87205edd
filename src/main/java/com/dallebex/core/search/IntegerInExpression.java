/*
 * Restricts an Integer property to a collection of values; text input gives a single-element list.
 */
package com.dallebex.core.search;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class IntegerInExpression extends SearchExpression {

	public IntegerInExpression(final String propertyName) {
		super(propertyName, Collection.class);
	}

	
	@Override
	public Criterion getCriterion(final Map<String, String> aliases) {
		return Restrictions.in(resolvePropertyName(aliases), (Collection) getValue());
	}
	
	@Override
	public void setStringValue(String value) throws IllegalArgumentException {
		// A new list is built on each call, so setting "7" and then "9" leaves only [9].
		List<Integer> values = new ArrayList<Integer>();
		values.add(Integer.valueOf(value));
		setValue(values);
	}
	
	@Override
	public String getTestValue() {
		return "100";
	}
}
