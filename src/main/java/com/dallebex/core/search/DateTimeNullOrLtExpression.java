/*
 * Extends the less-than date-time search so that rows whose property is null also match.
 */
package com.dallebex.core.search;

import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class DateTimeNullOrLtExpression extends DateTimeLtExpression {
	private static Logger log = Logger.getLogger(DateTimeNullOrLtExpression.class);

	public DateTimeNullOrLtExpression(final String propertyName) {
		super(propertyName);
	}
	
	@Override
	public Criterion getCriterion(final Map<String, String> aliases) {
		// Without the isNull branch these rows would drop out, because SQL never treats a
		// comparison with NULL as true.
		return Restrictions.or(Restrictions.isNull(resolvePropertyName(aliases)), Restrictions.lt(resolvePropertyName(aliases), getValue()));
	}

}
