/*
 * Case-insensitive match on the whole value of a string property, where the user may write '*' as
 * a wildcard.
 */
package com.dallebex.core.search;

import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;
import org.springframework.util.Assert;

public class ExactLikeExpression extends SearchExpression {

	public ExactLikeExpression(final String propertyName) {
		super (propertyName, String.class);
    }
 
    @Override
    public Criterion getCriterion(final Map<String, String> aliases) {
        // '*' wildcards are turned into SQL '%' wildcards
        String value = ((String) getValue()).replaceAll("\\*", "%");
        // MatchMode.EXACT adds no wildcards of its own. So "ab*" becomes "ab%" and matches any
        // value starting with ab, while "ab" matches only ab in any case.
        return Restrictions.ilike(resolvePropertyName(aliases), value, MatchMode.EXACT);   
    }

	/**
	 * Value type is a string
	 */
	@Override
	public void setStringValue(final String value) throws IllegalArgumentException {
		Assert.notNull(value);
		setValue(value);
	}
	
	@Override
	public String getTestValue() {
		return "likestring%";
	}
}
