/*
 * Whole-day equality search: the stored date and the value JsDate.nextDay returns bound a
 * half-open range for Hibernate and a closed range for Solr.
 */
package com.dallebex.core.search;

import com.dallebex.core.utils.JsDate;

import java.util.Date;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class DateEqualExpression extends DateExpression {

	private static Logger log = Logger.getLogger(DateEqualExpression.class);
	
	public DateEqualExpression(String propertyName) {
		super(propertyName);		
	}

	@Override
	public Criterion getCriterion(Map<String, String> aliases) {
		Date value = (Date)getValue();
		Date nextValue = JsDate.nextDay(value);
		log.debug("Date greater or equal to=" + value + " , and less than=" + nextValue);
		
		// Includes the start instant and leaves out the next-day boundary.
		return Restrictions.and(
				Restrictions.ge(resolvePropertyName(aliases),value),
				Restrictions.lt(resolvePropertyName(aliases),nextValue));
	}
	
	@Override
	public String getSolrQuery() {
		Date value = (Date)getValue();
		// Subtracting one millisecond lets the Solr query use inclusive brackets on both ends
		// while still leaving out the next-day boundary.
		Date nextValue = JsDate.addMilliSeconds(JsDate.nextDay(value), -1);
		
		log.debug("Date between: " + value + ", " + nextValue);
		
		return getSolrRangeQueryString(value, nextValue, true, true);
	}
}
