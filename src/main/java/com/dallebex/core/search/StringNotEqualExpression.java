/*
 * String inequality search that keeps the value as given and builds a Hibernate not-equal
 * criterion on the alias-resolved property.
 */
package com.dallebex.core.search;

import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.springframework.util.Assert;

public class StringNotEqualExpression extends NotEqualExpression {
	
	public StringNotEqualExpression(String propertyName) {
		super(propertyName, String.class);
	}
	
	public StringNotEqualExpression(String propertyName, String value) {
		super(propertyName, String.class);
		// Checks for null directly rather than through setStringValue, with the same effect of
		// rejecting a null value.
		Assert.notNull(value);
		setValue(value);
	}
	
	/* (non-Javadoc)
	 * @see com.dallebex.core.search.SearchExpression#setStringValue(java.lang.String)
	 */
	public void setStringValue(String value) throws IllegalArgumentException {
		Assert.notNull(value);
		setValue(value);
	}
	
	public Criterion getCriterion(Map<String, String> aliases) {
		// An SQL not-equal comparison never matches a null column, so rows with null in this
		// property are left out.
		return Restrictions.ne(resolvePropertyName(aliases), (String)getValue());
	}

    @Override
    public String getTestValue() {
        return "teststring";
    }
}
