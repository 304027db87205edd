/*
 * Strictly-after date search: the text is converted in the logged-in user's time zone when a user
 * is present, else in the system zone, and becomes a Hibernate gt restriction.
 */
package com.dallebex.core.search;

import com.dallebex.core.security.SessionUtil;
import com.dallebex.core.security.userDetails.AuthenticatedUser;
import com.dallebex.core.utils.JsDate;

import java.text.ParseException;
import java.util.Date;
import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class DateAfterExpression extends SearchExpression {

	public DateAfterExpression(String propertyName) {
		super(propertyName, Date.class);
	}

	@Override
	public Criterion getCriterion(Map<String, String> aliases) {
		Date value = (Date)getValue();
		// gt leaves out the value itself, so a row stamped exactly at the parsed instant does not
		// match.
		return Restrictions.gt(resolvePropertyName(aliases), value);
	}

	@Override
	public void setStringValue(String rvalue) throws IllegalArgumentException {
		try {
			AuthenticatedUser authUser = SessionUtil.getAuthUser();
			Date d = JsDate.convertToDate(rvalue, authUser != null ? authUser.getTimeZone() : JsDate.SYS_TIME_ZONE);
			setValue(d);
		} catch (ParseException e) {
			// ParseException is rewrapped so callers only deal with IllegalArgumentException.
			throw new IllegalArgumentException("Could not parse date value for " + rvalue, e);
		}			
	}
	
	@Override
	public String getTestValue() {
		return "10/24/2005";
	}
}
