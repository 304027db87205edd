/*
 * Upper-bounded string range search: the stored string value is compared with <= in Hibernate and
 * turned into a Solr range open at the lower end.
 */
package com.dallebex.core.search;

import java.util.Map;

import org.apache.lucene.queryparser.classic.QueryParser;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.springframework.util.Assert;

public class StringLtEqExpression extends SearchExpression {
	
	public StringLtEqExpression(String propertyName) {
		super(propertyName, String.class);
	}
	
	public Criterion getCriterion(Map<String, String> aliases) {
		return Restrictions.le(resolvePropertyName(aliases), getValue());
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
        // "name" and value "m" give NAME:[* TO m].
        return getPropertyName().toUpperCase() + ":[* TO " + QueryParser.escape(getValue().toString()) + "]";
    }
}
