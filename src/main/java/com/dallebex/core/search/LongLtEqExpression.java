/*
 * Less-or-equal search on a Long property that builds either a Hibernate le criterion or a MongoDB
 * query document from the same parsed value.
 */
package com.dallebex.core.search;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.springframework.util.Assert;

public class LongLtEqExpression extends SearchExpression {

	public LongLtEqExpression(final String propertyName) {
		super (propertyName, Long.class);		
	}

	/**
	 * Value type is a string, will be converted into a java.lang.Long
	 */
	@Override
	public void setStringValue(final String value) throws IllegalArgumentException {
		Assert.notNull(value);
		setValue (Long.valueOf(value));
	}
	
	@Override
	public Criterion getCriterion(final Map<String, String> aliases) {
		return Restrictions.le(resolvePropertyName(aliases), getValue());
	}
	
	@Override
	public String getTestValue() {
		return "1234";
	}
	
	@Override
	@Deprecated
	public DBObject getMongoQuery() {
		// Builds {property: {$lte: value}}, so 1234 matches documents whose field is at most 1234.
		return new BasicDBObject(getPropertyName(), new BasicDBObject("$lte",getValue()));
	}
}
