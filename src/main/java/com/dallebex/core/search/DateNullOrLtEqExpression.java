package com.dallebex.core.search;

import com.dallebex.core.utils.JsDate;

import java.util.Date;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class DateNullOrLtEqExpression extends DateExpression {

	private static Logger log = Logger.getLogger(DateNullOrLtEqExpression.class);
	
	public DateNullOrLtEqExpression(String propertyName) {
		super(propertyName);
	}

	/**
	 * Shifted one day forward from the parsed value.
	 */
	protected Date getComparisonDate() {
		Date dateValue = (Date)getValue();
		return JsDate.addDay(dateValue, 1); //One day later
	}
	
	@Override
	public Criterion getCriterion(Map<String, String> aliases) {
		// Rows with no date match, as well as rows before the shifted date, i.e. up to the end of the given day.
		return Restrictions.or(
				Restrictions.isNull(resolvePropertyName(aliases)),
				Restrictions.lt(resolvePropertyName(aliases), getComparisonDate())
				);
	}
	
	@Override
	public String getSolrQuery() {
		// The Solr form carries only the upper bound, exclusive at the shifted date.
		return getSolrRangeQueryString(null, getComparisonDate(), false, false);
	}

}
