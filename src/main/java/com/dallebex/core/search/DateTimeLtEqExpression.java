/*
 * On-or-before instant search, built as a Hibernate le restriction or a MongoDB $lte filter; the
 * value comes from text millis or from the two-argument constructor.
 */
package com.dallebex.core.search;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import java.util.Date;
import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class DateTimeLtEqExpression extends DateTimeExpression {

	public DateTimeLtEqExpression(String propertyName)	{
		super(propertyName);
	}

	public DateTimeLtEqExpression(String propertyName, Date value)	{
		this(propertyName);
		setValue(value);
	}
	
	@Override
	public Criterion getCriterion(Map<String, String> aliases) {
		return Restrictions.le(resolvePropertyName(aliases), getValue());
	}
	
	@Override
	public DBObject getMongoQuery() {
		// Uses getPropertyName, so the aliases passed to getCriterion play no part in the Mongo
		// filter.
		return new BasicDBObject(getPropertyName(), new BasicDBObject("$lte", getValue()));
	}
}
