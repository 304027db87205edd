/*
 * On-or-after instant search that also accepts null: getCriterion ORs isNull with ge, while the
 * MongoDB query inherited from DateTimeGtEqExpression keeps only the $gte condition.
 */
package com.dallebex.core.search;

import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class DateTimeNullOrGtEqExpression extends DateTimeGtEqExpression {

	private static Logger log = Logger.getLogger(DateTimeNullOrGtEqExpression.class);
	
	public DateTimeNullOrGtEqExpression(String propertyName)	{
		super(propertyName);
	}

	@Override
	public Criterion getCriterion(Map<String, String> aliases) {
		return Restrictions.or(
				Restrictions.isNull(resolvePropertyName(aliases)),
				Restrictions.ge(resolvePropertyName(aliases), getValue())
				);
	}
	
}
