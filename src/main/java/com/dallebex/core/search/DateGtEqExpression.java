/*
 * On-or-after date search: Hibernate gets a ge restriction on the parsed value, and Solr gets an
 * inclusive range from that value with the upper bound left as *.
 */
package com.dallebex.core.search;

import java.util.Date;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class DateGtEqExpression extends DateExpression {
	
	private static Logger log = Logger.getLogger(DateGtEqExpression.class);
	
	public DateGtEqExpression(String propertyName) {
		super(propertyName);
	}

	@Override
	public Criterion getCriterion(Map<String, String> aliases) {
		return Restrictions.ge(resolvePropertyName(aliases),getValue());
	}
	
	@Override
	public String getSolrQuery() {
		return getSolrRangeQueryString((Date)getValue(), null, true, true);
	}
}
