/*
 * On-or-after instant search, built both as a Hibernate ge restriction and as a MongoDB $gte query
 * document.
 */
package com.dallebex.core.search;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import java.util.Date;
import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class DateTimeGtEqExpression extends DateTimeExpression {
	
	public DateTimeGtEqExpression(String propertyName)	{
		super(propertyName);
	}

	public DateTimeGtEqExpression(String propertyName, Date value)	{
		this(propertyName);
		setValue(value);
	}
	
	@Override
	public Criterion getCriterion(Map<String, String> aliases) {
		return Restrictions.ge(resolvePropertyName(aliases), getValue());
	}

	@Override
	public DBObject getMongoQuery() {
		// The Mongo filter uses the raw property name, not the alias-resolved one, producing {
		// name: { $gte: value } }.
		return new BasicDBObject(getPropertyName(), new BasicDBObject("$gte", getValue()));
	}
}
