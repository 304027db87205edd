package com.dallebex.core.search;

import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class InTableExpression extends SearchExpression {
    private final static Logger log = Logger.getLogger(InTableExpression.class);
	private String within;
	

	public InTableExpression(final String propertyName) {
		super(propertyName, String.class);
	}
	

	@Override
	public Criterion getCriterion(final Map<String, String> aliases) {
		return Restrictions.sqlRestriction(
				"{alias}." + resolvePropertyName(aliases) + " IN (" + getValue().toString() + ")");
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
