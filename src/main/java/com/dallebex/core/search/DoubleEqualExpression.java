/*
 * Equality search on a Double property whose text input is parsed before the inherited equality
 * criterion uses it.
 */
package com.dallebex.core.search;

import org.springframework.util.Assert;

public class DoubleEqualExpression extends EqualExpression {

	public DoubleEqualExpression(final String propertyName) {
		super(propertyName, Double.class);
	}

	@Override
	public void setStringValue(final String value) throws IllegalArgumentException {		
		Assert.notNull(value);
		setValue (new Double(value));
	}
	
	@Override
	public String getTestValue() {
		return "49.851667";
	}

}
