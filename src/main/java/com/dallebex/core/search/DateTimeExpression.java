/*
 * Base for instant searches whose text value is a millisecond count since the 1970 epoch, e.g. "0"
 * gives 1970-01-01T00:00:00Z; Long.parseLong rejects non-numeric text with NumberFormatException.
 */
package com.dallebex.core.search;

import java.util.Date;

public abstract class DateTimeExpression extends SearchExpression {

	public DateTimeExpression(String propertyName) {
		super(propertyName, Date.class);
	}

	@Override
	public void setStringValue(String rvalue) throws IllegalArgumentException {
		setValue(new Date(Long.parseLong(rvalue)));
	}
	
	public void setLongValue(Long value) {
		setValue(new Date(value.longValue()));
	}
	
	@Override
	public String getTestValue() {
		return "0";
	}
}
