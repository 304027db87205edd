/*
 * Equality search on a BigDecimal property whose value is parsed from text; null text fails the
 * Spring assertion and malformed text throws NumberFormatException.
 */
package com.dallebex.core.search;

import java.math.BigDecimal;

import org.springframework.util.Assert;

public class BigDecimalEqualExpression extends EqualExpression {

	public BigDecimalEqualExpression(String propertyName) {
		super(propertyName, BigDecimal.class);
	}

	@Override
	public void setStringValue(String value) throws IllegalArgumentException {
		Assert.notNull(value);
		setValue(new BigDecimal(value));
	}
	
	@Override
	public String getTestValue() {
		return "12.32";
	}

}
