/*
 * Equality search on an Integer property, with the value passed to the constructor or parsed from
 * text.
 */
package com.dallebex.core.search;

import org.springframework.util.Assert;

public class IntegerEqualExpression extends EqualExpression {

	public IntegerEqualExpression(final String propertyName) {
		super(propertyName, Integer.class);
	}

	public IntegerEqualExpression(final String propertyName, final Integer value) {
		this(propertyName);
		setValue(value);
	}

	@Override
	public void setStringValue(final String value) throws IllegalArgumentException {
		Assert.notNull(value);
		// Integer.valueOf throws NumberFormatException for text that is not a whole number.
		setValue(Integer.valueOf(value));
	}
	
	@Override
	public String getTestValue() {
		return "123";
	}
	
}
