/*
 * Matches rows whose date-time property is null; any stored value is ignored when the criterion is
 * built.
 */
package com.dallebex.core.search;

import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class DateTimeNullExpression extends DateTimeExpression {

	public DateTimeNullExpression(String propertyName)	{
		super(propertyName);
	}

	@Override
	public Criterion getCriterion(Map<String, String> aliases) {
		return Restrictions.isNull(resolvePropertyName(aliases));
	}
}
