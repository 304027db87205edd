/*
 * Turns a property path and two bounds into a Hibernate between criterion.
 */
package com.dallebex.core.search;

import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

/**
 * Inclusive range on one property.
 */
public class BetweenExpression {

	private String propertyName;
	private Object lo;
	private Object hi;

	public BetweenExpression(String propertyName, Object lo, Object hi) {
		this.propertyName = propertyName;
		this.lo = lo;
		this.hi = hi;
	}

	public String getPropertyName() {
		return propertyName;
	}

	/**
	 * The path is aliased first, so "order.date" with {order=o} becomes "o.date" between lo and
	 * hi.
	 */
	public Criterion getCriterion(Map<String, String> aliases) {
		return Restrictions.between(SearchExpression.resolvePropertyName(propertyName, aliases), lo, hi);
	}
}
