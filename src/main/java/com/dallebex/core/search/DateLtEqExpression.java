/*
 * On-or-before date search that compares against the stored date shifted by JsDate.addDay(..., 1),
 * using a strict less-than for both Hibernate and Solr.
 */
package com.dallebex.core.search;

import com.dallebex.core.utils.JsDate;

import java.util.Date;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class DateLtEqExpression extends DateExpression {

	private static Logger log = Logger.getLogger(DateLtEqExpression.class);
	
	public DateLtEqExpression(String propertyName) {
		super(propertyName);
	}

	protected Date getComparisonDate() {
		Date dateValue = (Date)getValue();
		return JsDate.addDay(dateValue, 1);
	}
	
	@Override
	public Criterion getCriterion(Map<String, String> aliases) {
		// A strict lt against the shifted date keeps everything up to, but not including, that
		// boundary.
		return Restrictions.lt( resolvePropertyName(aliases), getComparisonDate());
	}
	
	@Override
	public String getSolrQuery() {
		return getSolrRangeQueryString(null, getComparisonDate(), false, false);
	}
	
}
