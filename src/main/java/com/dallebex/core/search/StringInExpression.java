/*
 * Matches a property against a collection of values, as a Hibernate in criterion or as a Mongo $in
 * query.
 */
package com.dallebex.core.search;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class StringInExpression extends SearchExpression {

	public StringInExpression(String propertyName) {
		super(propertyName, Collection.class);
	}

	public Criterion getCriterion(Map<String, String> aliases) {
		// The value must be a Collection, which setStringValue supplies.
		return Restrictions.in(resolvePropertyName(aliases), (Collection) getValue());
	}

	/**
	 * A single input string becomes a one-element list.
	 */
	public void setStringValue(String value) throws IllegalArgumentException {
		// A null input becomes a list holding one null.
		List<String> values = new ArrayList<String>();
		values.add(value);
		setValue(values);
	}

	@Override
	public DBObject getMongoQuery() {
		// Uses the path as it stands, without aliases, and passes the collection to $in.
		return new BasicDBObject(getPropertyName(), new BasicDBObject("$in", getValue()));
	}

	@Override
	public String getTestValue() {
		return "100";
	}
}
