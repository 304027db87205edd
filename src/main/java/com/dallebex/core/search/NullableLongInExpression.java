/*
 * Restricts a Long property to a list of values. The text setter makes a one-element list that
 * cannot hold null, so the null branch is reached only through a list given to setValue.
 */
package com.dallebex.core.search;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

/**
 * In expression that also matches null when the value list contains null.
 *
 */
public class NullableLongInExpression extends SearchExpression {

	public NullableLongInExpression(final String propertyName) {
		super(propertyName, List.class);
	}

	
	@Override
	public Criterion getCriterion(final Map<String, String> aliases) {		
        List values = (List) getValue();
        // SQL IN never matches NULL, so a list such as [null, 5] becomes isNull OR in (null, 5) so
        // that rows with no value are returned too.
        if (values != null && values.contains(null)) {
        	return Restrictions.or(Restrictions.isNull(resolvePropertyName(aliases)), Restrictions.in(resolvePropertyName(aliases), values));
        }
        else {
        	return Restrictions.in(resolvePropertyName(aliases), values);
        }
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
