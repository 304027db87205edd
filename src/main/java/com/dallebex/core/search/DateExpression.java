/*
 * Shared base for day-based date searches: setStringValue converts text in the user's or the
 * system time zone and requires a digits/digits/four-digit-year shape, and subclasses build Solr
 * range strings through getSolrRangeQueryString.
 */
package com.dallebex.core.search;

import com.dallebex.core.security.SessionUtil;
import com.dallebex.core.security.userDetails.AuthenticatedUser;
import com.dallebex.core.utils.JsDate;

import java.text.ParseException;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.util.Assert;

public abstract class DateExpression extends SearchExpression {

	public DateExpression(String propertyName) {
		super(propertyName, Date.class);
	}

	@Override
	public void setStringValue(String rvalue) throws IllegalArgumentException {
		String DATE_FORMAT = "^\\d+/\\d+/\\d\\d\\d\\d$";
		Assert.notNull(rvalue);
		try {
			AuthenticatedUser authUser = SessionUtil.getAuthUser();
			Date d = JsDate.convertToDate(rvalue, authUser != null ? authUser.getTimeZone() : JsDate.SYS_TIME_ZONE);
			Matcher m = Pattern.compile(DATE_FORMAT).matcher(rvalue);
			// The pattern runs on the raw text after conversion, so a two-digit year such as
			// 10/12/05 is rejected even when it converts.
			if (!m.matches()) {
				throw new IllegalArgumentException("Date is not of the format dd/dd/dddd, " + rvalue);
			}
			setValue(d);
		} catch (ParseException e) {
				throw new IllegalArgumentException("Could not parse date from value=" + rvalue, e);
		}
	}
	
	@Override
	public String getTestValue() {
		return "10/12/2005";
	}
	
	protected String getSolrRangeQueryString(Date minDateTime, Date maxDateTime, boolean minInclusive, boolean maxInclusive) {
		// Builds FIELD:[min TO max] in Solr range syntax: the property name is upper-cased, square
		// brackets mark inclusive ends and braces exclusive ones, and a null bound becomes *, e.g.
		// a null minimum with exclusive ends on dueDate gives DUEDATE:{* TO ...}.
		return getPropertyName().toUpperCase() + ":" + 
				(minInclusive ? "[" : "{")+ 
				(minDateTime == null ? "*" : JsDate.formatISODateTime(minDateTime)) +
				" TO "+
				(maxDateTime == null ? "*" : JsDate.formatISODateTime(maxDateTime)) +
				(maxInclusive ? "]" : "}"); 
	}
}
