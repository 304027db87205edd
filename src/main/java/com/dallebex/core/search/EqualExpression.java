/*
 * Abstract base for equality searches. Subclasses supply the typed value, and this class turns it
 * into either a Hibernate eq criterion or a MongoDB query document keyed by the property name.
 */
package com.dallebex.core.search;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public abstract class EqualExpression extends SearchExpression{

	public EqualExpression(final String propertyName, final Class propClass) {
		super(propertyName, propClass);		
	}
	
	@Override
	public Criterion getCriterion(final Map<String, String> aliases) {
		return Restrictions.eq(resolvePropertyName(aliases), getValue());
	}
	
	@Override
	public DBObject getMongoQuery() {
		return new BasicDBObject(getPropertyName(), getValue());
	}


}
