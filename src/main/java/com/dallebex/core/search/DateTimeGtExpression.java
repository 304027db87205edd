/*
 * Strictly-after instant search, as a Hibernate gt restriction or a MongoDB { name: { $gt: value }
 * } document keyed by the unaliased property name.
 */
package com.dallebex.core.search;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class DateTimeGtExpression extends DateTimeExpression {
	
	public DateTimeGtExpression(String propertyName)	{
		super(propertyName);
	}
	
	@Override
	public Criterion getCriterion(Map<String, String> aliases) {
		return Restrictions.gt(resolvePropertyName(aliases), getValue());
	}
	
	@Override
	public DBObject getMongoQuery() {
		return new BasicDBObject(getPropertyName(), new BasicDBObject("$gt", getValue()));
	}
}
