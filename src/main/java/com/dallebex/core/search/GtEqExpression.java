/*
 * Abstract base for greater-or-equal searches: subclasses pick the value type and parsing, and
 * this class emits a ge criterion on the resolved property.
 */
package com.dallebex.core.search;

import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public abstract class GtEqExpression extends SearchExpression {

	protected GtEqExpression(final String propertyName, final Class propClass) {
		super (propertyName, propClass);		
	}
	
	@Override
	public Criterion getCriterion(Map<String, String> aliases) {
		return Restrictions.ge(resolvePropertyName(aliases), getValue());
	}

}
