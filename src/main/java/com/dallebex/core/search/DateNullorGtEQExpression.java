/*
 * On-or-after date search whose Hibernate criterion also matches a null date, while the Solr query
 * is only the inclusive range from the value to *.
 */
package com.dallebex.core.search;

import java.util.Date;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class DateNullorGtEQExpression extends DateExpression {

	private static Logger log = Logger.getLogger(DateNullorGtEQExpression.class);
	
	public DateNullorGtEQExpression(String propertyName) {
		super(propertyName);
	}

	@Override
	public Criterion getCriterion(Map<String, String> aliases) {
		// isNull and ge are ORed, so a row with no date passes whatever value is stored.
		return Restrictions.or(
				Restrictions.isNull(resolvePropertyName(aliases)),
				Restrictions.ge(resolvePropertyName(aliases), getValue())
				);
	}
	
	@Override
	public String getSolrQuery() {
		return getSolrRangeQueryString((Date)getValue(), null, true, true);
	}

}
