/*
 * Matches a string column against a comma-separated list by writing a raw SQL IN clause with one
 * bound parameter per value.
 */
package com.dallebex.core.search;

import java.util.Arrays;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.hibernate.type.StringType;
import org.hibernate.type.Type;

public class InTableExpression extends SearchExpression {
    private final static Logger log = Logger.getLogger(InTableExpression.class);
	private String within;
	

	public InTableExpression(final String propertyName) {
		super(propertyName, String.class);
	}
	

	@Override
	public Criterion getCriterion(final Map<String, String> aliases) {
		// Each comma-separated value of the search input is bound as one parameter.
		String[] values = StringUtils.stripAll(getValue().toString().split(","));
		// sqlRestriction binds by position, so there is one "?" and one StringType per value. For
		// example, " a, b ,c" yields three parameters: a, b and c.
		String[] questionMarks = new String[values.length];
		Arrays.fill(questionMarks, "?");
		Type[] types = new Type[values.length];
		Arrays.fill(types, new StringType());
		// Hibernate replaces {alias} with the root table alias, so the resolved property name has
		// to work as a column name.
		return Restrictions.sqlRestriction(
				"{alias}." + resolvePropertyName(aliases) + " IN (" + StringUtils.join(questionMarks, ",") + ")", values, types);
	}
	
	
	@Override
	public void setStringValue(String value) throws IllegalArgumentException {
		setValue(value);
	}
	
	
	public void setWithin(final String within) {
		this.within = within;
	}
	
	@Override
	public String getTestValue() {
		return "teststring";
	}
}
