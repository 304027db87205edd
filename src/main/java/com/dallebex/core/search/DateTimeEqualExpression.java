/*
 * Exact-instant equality search: getCriterion becomes a plain eq, while text parsing and the Solr
 * whole-day range are inherited through DateEqualExpression.
 */
package com.dallebex.core.search;

import java.util.Date;
import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class DateTimeEqualExpression extends DateEqualExpression {

	public DateTimeEqualExpression(String propertyName) {
		super(propertyName);
	}
	
	public DateTimeEqualExpression(String propertyName, Date value)	{
		super(propertyName);
		setValue(value);
	}

	@Override
	public Criterion getCriterion(Map<String, String> aliases) {
		Date value = (Date)getValue();
		return Restrictions.eq(
				resolvePropertyName(aliases),
				value);
	}
}
