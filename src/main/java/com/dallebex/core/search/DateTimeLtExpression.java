/*
 * Strictly-before instant search, emitted as a Hibernate lt restriction or a MongoDB { name: {
 * $lt: value } } filter on the unaliased property name.
 */
package com.dallebex.core.search;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class DateTimeLtExpression extends DateTimeExpression {
	
	public DateTimeLtExpression(String propertyName)	{
		super(propertyName);
	}
	
	@Override
	public Criterion getCriterion(Map<String, String> aliases) {
		return Restrictions.lt(resolvePropertyName(aliases), getValue());
	}

	@Override
	public DBObject getMongoQuery() {
		return new BasicDBObject(getPropertyName(), new BasicDBObject("$lt", getValue()));
	}
}
