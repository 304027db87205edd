package com.dallebex.core.search;

import java.util.Map;

/**
 * A Hibernate filter to enable on the session for a search, with its parameter values.
 */
public class FilterExpression {

	private String name;
	private Map<String, Object> parameters;

	public FilterExpression(String name, Map<String, Object> parameters) {
		this.name = name;
		this.parameters = parameters;
	}

	public String getName() {
		return name;
	}

	public Map<String, Object> getParameters() {
		return parameters;
	}
}
