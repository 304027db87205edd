/*
 * Equality search on a BigInteger property, settable either from text or directly through the
 * two-argument constructor.
 */
package com.dallebex.core.search;

import java.math.BigInteger;

public class BigIntegerEqualExpression extends EqualExpression {

	public BigIntegerEqualExpression(String propertyName) {
		super(propertyName, BigInteger.class);
	}
	
	public BigIntegerEqualExpression(String propertyName, BigInteger value) {
		this(propertyName);
		setValue(value);
	}
	
	@Override
	public void setStringValue(String value) throws IllegalArgumentException {
		// Text is parsed as a base-10 integer; non-numeric input throws NumberFormatException.
		setValue(new BigInteger(value));
	}
	
	@Override
	public String getTestValue() {
		return "1000000000000000000";
	}

}
