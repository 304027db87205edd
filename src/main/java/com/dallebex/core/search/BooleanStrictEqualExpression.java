/*
 * Boolean equality search whose two constructors both call setTreatNullAsFalse(false) after the
 * base setup.
 */
package com.dallebex.core.search;

public class BooleanStrictEqualExpression extends BooleanEqualExpression {

	public BooleanStrictEqualExpression(String propertyName) {
		super(propertyName);
		setTreatNullAsFalse(false);
	}
	
	public BooleanStrictEqualExpression(String propertyName, Boolean value) {
		super(propertyName, value);
		setTreatNullAsFalse(false);
	}
}
