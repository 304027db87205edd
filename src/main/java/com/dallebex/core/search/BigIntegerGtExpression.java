/*
 * Strictly-greater search on a BigInteger property, with the value set from text or passed to the
 * two-argument constructor.
 */
package com.dallebex.core.search;

import java.math.BigInteger;

public class BigIntegerGtExpression extends GtExpression {

	public BigIntegerGtExpression(String propertyName) {
		super(propertyName, BigInteger.class);
	}
	
	public BigIntegerGtExpression(String propertyName, BigInteger value) {
		this(propertyName);
		setValue(value);
	}
	
	@Override
	public void setStringValue(String value) throws IllegalArgumentException {
		setValue(new BigInteger(value));
		
	}
	
	@Override
	public String getTestValue() {
		// Ten to the eighteenth power: too large for an int but still within long range.
		return "1000000000000000000";
	}

}
