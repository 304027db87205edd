package com.dallebex.core.search;

import com.dallebex.core.utils.JsDate;

import java.util.Date;
import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

/**
 * Matches dates from the value up to the first day of the following month.
 */
public class TapBillingDateEqualExpression extends BillingDateEqualExpression {
	
	public TapBillingDateEqualExpression(String propertyName) {
		super(propertyName);
	}
	
	public Criterion getCriterion(Map<String, String> aliases) {
		// between is inclusive at both ends, so the first day of the next month also matches; the
		// value must be a Date.
		return Restrictions.between(resolvePropertyName(aliases), (Date)getValue(), JsDate.getFirstDayOfNextMonth(((Date)getValue())));
	}
}
