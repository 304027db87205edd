package com.dallebex.core.search;

import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

/**
 * Abstract base for less-or-equal searches: subclasses pick the value type and parsing, and this
 * class emits an le criterion on the resolved property.
 */
public abstract class LtEqExpression  extends SearchExpression {

	protected LtEqExpression(final String propertyName, final Class propClass) {
		super (propertyName, propClass);		
	}
	
	@Override
	public Criterion getCriterion(final Map<String, String> aliases) {
		return Restrictions.le(resolvePropertyName(aliases), getValue());
	}

}
