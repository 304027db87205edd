/*
 * Builds the Hibernate criterion for a Boolean property and parses "true" or "false" from search
 * input. When the value is FALSE and the flag is on, rows holding null also match.
 */
package com.dallebex.core.search;

import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

/**
 * Equality on a Boolean property. By default a search for false also matches null.
 */
public class BooleanEqualExpression extends EqualExpression {

	/**
	 * On by default, so a false search also finds rows that never had a value.
	 */
	private boolean treatNullAsFalse = true;

	public BooleanEqualExpression(String propertyName) {
		super(propertyName, Boolean.class);
	}

	public BooleanEqualExpression(String propertyName, Boolean value) {
		this(propertyName);
		setValue(value);
	}

	public void setTreatNullAsFalse(boolean treatNullAsFalse) {
		this.treatNullAsFalse = treatNullAsFalse;
	}

	@Override
	public Criterion getCriterion(Map<String, String> aliases) {
		// With value FALSE and the flag on, "active" gives (active is null OR active = false),
		// while TRUE, null, or a disabled flag use the plain equality.
		if (treatNullAsFalse && Boolean.FALSE.equals(getValue())) {
			return Restrictions.or(
					Restrictions.isNull(resolvePropertyName(aliases)),
					Restrictions.eq(resolvePropertyName(aliases), Boolean.FALSE));
		}
		return super.getCriterion(aliases);
	}

	/**
	 * Accepts "true" or "false" in any case.
	 */
	@Override
	public void setStringValue(String value) throws IllegalArgumentException {
		// "TRUE" and "False" are accepted, and anything else, null included, throws before the
		// value changes.
		if ("true".equalsIgnoreCase(value)) {
			setValue(Boolean.TRUE);
		} else if ("false".equalsIgnoreCase(value)) {
			setValue(Boolean.FALSE);
		} else {
			throw new IllegalArgumentException("Not a boolean value: " + value);
		}
	}

	@Override
	public String getTestValue() {
		// Any text that setStringValue accepts would work here.
		return "true";
	}
}
