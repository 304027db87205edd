/*
 * Excludes rows whose Long property is in a collection, which is given to the constructor or built
 * as a single-element list from text.
 */
package com.dallebex.core.search;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class LongNotInExpression extends SearchExpression {
	
	public LongNotInExpression(final String propertyName) {
		super(propertyName, Collection.class);
	}
	
	public LongNotInExpression(final String propertyName, final Collection<Long> value) {
		this(propertyName);
		setValue(value);
	}

	
	@Override
	public Criterion getCriterion(final Map<String, String> aliases) {
		// Wrapping in with not yields NOT IN. Rows with a null property are not returned, because
		// SQL evaluates NULL NOT IN (...) as unknown.
		return Restrictions.not(Restrictions.in(resolvePropertyName(aliases), (Collection) getValue()));
	}
	
	@Override
	public void setStringValue(String value) throws IllegalArgumentException {
		List<Long> values = new ArrayList<Long>();
		values.add(Long.valueOf(value));
		setValue(values);
	}
	
	@Override
	public String getTestValue() {
		return "100";
	}
}
