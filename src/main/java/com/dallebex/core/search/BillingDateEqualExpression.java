/*
 * Billing-date equality search: the text is parsed in the system time zone rather than the user's,
 * must have a digits/digits/four-digit-year shape, and matches a window that starts two hours
 * before the stored date.
 */
package com.dallebex.core.search;

import com.dallebex.core.utils.JsDate;

import java.text.ParseException;
import java.util.Date;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.springframework.util.Assert;

public class BillingDateEqualExpression extends DateEqualExpression {

	public BillingDateEqualExpression(String propertyName) {
		super(propertyName);		
	}

	@Override
	public void setStringValue(String rvalue) throws IllegalArgumentException {
		String DATE_FORMAT = "^\\d+/\\d+/\\d\\d\\d\\d$";
		Assert.notNull(rvalue);
		try {
			// Conversion runs before the pattern check, so unparseable text is reported as a parse
			// failure.
			Date d = JsDate.convertToDate(rvalue, JsDate.SYS_TIME_ZONE);
			Matcher m = Pattern.compile(DATE_FORMAT).matcher(rvalue);
			if (!m.matches()) {
				throw new IllegalArgumentException("Date is not of the format dd/dd/dddd, " + rvalue);
			}
			setValue(d);
		} catch (ParseException e) {
				throw new IllegalArgumentException("Could not parse date from value=" + rvalue, e);
		}
	}
	
	@Override
	public Criterion getCriterion(Map<String, String> aliases) {
		// 2 * 60 * 60 = 7200 seconds, so a stored value of 00:00 starts the window at 22:00 the
		// day before.
		Date value = JsDate.addSeconds((Date)getValue(), -2 * 60 * 60);

		// between is inclusive at both ends, so a row exactly at the upper bound also matches.
		return Restrictions.between(resolvePropertyName(aliases),
				value, JsDate.nextDay(value));
	}
}
