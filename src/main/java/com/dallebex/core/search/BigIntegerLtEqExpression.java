/*
 * Less-than-or-equal search on a BigInteger property, with the value set from text or passed to
 * the two-argument constructor.
 */
package com.dallebex.core.search;

import java.math.BigInteger;

public class BigIntegerLtEqExpression extends LtEqExpression {

	public BigIntegerLtEqExpression(String propertyName) {
		super(propertyName, BigInteger.class);
	}
	
	public BigIntegerLtEqExpression(String propertyName, BigInteger value) {
		this(propertyName);
		setValue(value);
	}
	
	@Override
	public void setStringValue(String value) throws IllegalArgumentException {
		// Base-10 parse; non-numeric text throws NumberFormatException.
		setValue(new BigInteger(value));
		
	}
	
	@Override
	public String getTestValue() {
		return "1000000000000000000";
	}
}
