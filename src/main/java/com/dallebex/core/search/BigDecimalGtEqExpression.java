/*
 * Greater-than-or-equal search on a BigDecimal property: the text value is parsed into a
 * BigDecimal, and getCriterion turns it into a Hibernate ge restriction on the alias-resolved
 * property name.
 */
package com.dallebex.core.search;

import java.math.BigDecimal;
import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.springframework.util.Assert;

public class BigDecimalGtEqExpression extends SearchExpression {

	public BigDecimalGtEqExpression(String propertyName) {
		super(propertyName, BigDecimal.class);
	}
	
	@Override
	public void setStringValue(String value) throws IllegalArgumentException {
		Assert.notNull(value);
		setValue(new BigDecimal(value));
	}

	@Override
	public Criterion getCriterion(Map<String, String> aliases) {
		// The cast requires the stored value to be a BigDecimal, as setStringValue stores it.
		return Restrictions.ge(resolvePropertyName(aliases), (BigDecimal)getValue());
	}

	@Override
	public String getTestValue() {
		return "12.32";
	}

}
