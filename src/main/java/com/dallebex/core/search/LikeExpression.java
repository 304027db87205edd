/*
 * Builds a case-insensitive Hibernate "starts with" criterion from a non-null string value.
 */
package com.dallebex.core.search;

import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;
import org.springframework.util.Assert;

/**
 * Case-insensitive "starts with" search.
 */
public class LikeExpression extends SearchExpression {

	public LikeExpression(String propertyName) {
		super(propertyName, String.class);
	}

	@Override
	public Criterion getCriterion(Map<String, String> aliases) {
		// MatchMode.START adds a trailing wildcard only, so "ab" matches "Abc" but not "cab".
		return Restrictions.ilike(resolvePropertyName(aliases), (String) getValue(), MatchMode.START);
	}

	@Override
	public void setStringValue(String value) throws IllegalArgumentException {
		// A null input fails here with IllegalArgumentException from Spring's Assert.
		Assert.notNull(value);
		setValue(value);
	}

	@Override
	public String getTestValue() {
		return "likestring";
	}
}
