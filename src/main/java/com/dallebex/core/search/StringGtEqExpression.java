/*
 * Lower-bounded string range search: the stored string value is compared with >= in Hibernate and
 * turned into an open-ended Solr range.
 */
package com.dallebex.core.search;

import java.util.Map;

import org.apache.lucene.queryparser.classic.QueryParser;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.springframework.util.Assert;

public class StringGtEqExpression extends SearchExpression {
	
	public StringGtEqExpression(String propertyName) {
		super(propertyName, String.class);
	}
	
	public Criterion getCriterion(Map<String, String> aliases) {
		return Restrictions.ge(resolvePropertyName(aliases), getValue());
	}
	
	public void setStringValue(String value) throws IllegalArgumentException {
		Assert.notNull(value);
		setValue(value);
	}

    @Override
    public String getTestValue() {
        return "0";
    }

    @Override
    public String getSolrQuery() {
        // The range is inclusive, the field is upper-cased and the value is escaped. Property
        // "name" and value "a-b" give NAME:[a\-b TO *].
        return getPropertyName().toUpperCase() + ":[" + QueryParser.escape(getValue().toString()) + " TO *]";
    }
}
