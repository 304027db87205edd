/*
 * Excludes rows whose property lies in a list of strings: in Hibernate as NOT IN, and in Mongo as
 * $nin.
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

public class StringNotInExpression extends SearchExpression {

	public StringNotInExpression(String propertyName) {
		super(propertyName, Collection.class);
	}
	
	public Criterion getCriterion(Map<String, String> aliases) {
		return Restrictions.not(Restrictions.in(resolvePropertyName(aliases), 
				(Collection)getValue()));
	}
	
	public void setStringValue(String value) throws IllegalArgumentException {
		// A single string input becomes a one-element list, so input "A" yields ["A"] and excludes
		// only that value.
		List values = new ArrayList();
		values.add(value);
		setValue(values);
	}

	@Override
	public DBObject getMongoQuery() {
		// Uses the plain property name, giving {prop: {$nin: ["A"]}}.
		return new BasicDBObject(getPropertyName(), new BasicDBObject("$nin", getValue()));
	}

	@Override
	public String getTestValue() {
		return "100";
	}
}
