/*
 * Matches a string property to a value while ignoring case, both as a Hibernate criterion and as a
 * Mongo query.
 */
package com.dallebex.core.search;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import java.util.Map;
import java.util.regex.Pattern;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.springframework.util.Assert;

/**
 * Case-insensitive equals search; StringCsEqualExpression is the case sensitive one.
 */
public class StringEqualExpression extends EqualExpression {

	public StringEqualExpression(String propertyName) {
		super(propertyName, String.class);
	}

	public StringEqualExpression(String propertyName, String value) {
		super(propertyName, String.class);
		// The value goes through setStringValue, so a null value fails while the object is being
		// built.
		setStringValue(value);
	}

	public void setStringValue(String value) throws IllegalArgumentException {
		Assert.notNull(value);
		setValue(value);
	}

	public Criterion getCriterion(Map<String, String> aliases) {
		// The aliased path is compared with ignoreCase, so "abc" finds "ABC".
		return Restrictions.eq(resolvePropertyName(aliases), getValue()).ignoreCase();
	}

	@Override
	public DBObject getMongoQuery() {
		// The path is used without alias resolution, and the quoted, anchored pattern matches the
		// whole text literally, so "a.b" matches "A.B" but not "axb".
		return new BasicDBObject(getPropertyName(),
				Pattern.compile("^" + Pattern.quote((String) getValue()) + "$", Pattern.CASE_INSENSITIVE));
	}

	@Override
	public String getTestValue() {
		return "teststring";
	}
}
