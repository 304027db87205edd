package com.dallebex.core.search;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import org.apache.lucene.queryparser.classic.QueryParser;
import org.springframework.util.Assert;

/**
 * Value type is a string, will be converted into a java.lang.Long
 *
 */
public class LongEqualExpression extends EqualExpression {

	public LongEqualExpression(final String propertyName) {
		super(propertyName, Long.class);	
	}

	public LongEqualExpression(final String propertyName, final Long value) {
		super (propertyName, Long.class);
		Assert.notNull(value);
		setValue(value);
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
	public String getTestValue() {
		return "1234";
	}
	
	@Override
	public String getSolrQuery() {
		return getPropertyName().toUpperCase() + ":" + QueryParser.escape(getValue().toString());		
	}
	
	@Override
	public DBObject getMongoQuery() {
		return new BasicDBObject(getPropertyName(), getValue());
	}
}
