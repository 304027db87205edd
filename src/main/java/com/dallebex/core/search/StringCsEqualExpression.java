/*
 * Case-sensitive string equality search that stores the value unchanged and matches it exactly,
 * both as a Hibernate equality criterion and as a Mongo query document.
 */
package com.dallebex.core.search;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.springframework.util.Assert;

/**
 * Special equals search used for case sensitive searching.
 */
public class StringCsEqualExpression extends EqualExpression {
	
	public StringCsEqualExpression(String propertyName) {
		super(propertyName, String.class);
	}
	
	public StringCsEqualExpression(String propertyName, String value) {
		super(propertyName, String.class);
		// Goes through setStringValue, so a null value is rejected here as well.
		setStringValue(value);
	}
	
	/* (non-Javadoc)
	 * @see com.dallebex.core.search.SearchExpression#setStringValue(java.lang.String)
	 */
	public void setStringValue(String value) throws IllegalArgumentException {
		Assert.notNull(value);
		setValue(value);
	}
	
	public Criterion getCriterion(Map<String, String> aliases) {
		return Restrictions.eq(resolvePropertyName(aliases), (String)getValue());
	}

    @Override
    public DBObject getMongoQuery() {
        // Uses the plain property name, not an alias-resolved one. For property "status" and value
        // "Open" the query is {status: "Open"}.
        return new BasicDBObject(getPropertyName(), getValue());
    }

    @Override
    public String getTestValue() {
        return "teststring";
    }
}
