/*
 * Base for composite search expressions that hold single-property search expressions, nested
 * composites, or both, and turn them into one Hibernate criterion through getCriterion.
 */
package com.dallebex.core.search;

import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Criterion;

public abstract class CustomLogicalExpression {

	protected List<SearchExpression> searchExpressions;
	protected List<CustomLogicalExpression> logicalExpressions;
	
	/**
	 * The lists are accepted when the search list has two or more entries; otherwise the logical
	 * list needs two or more, so one search expression with a null logical list throws.
	 */
	CustomLogicalExpression(List<SearchExpression> searchExpressions, List<CustomLogicalExpression> logicalExpressions) throws IllegalArgumentException {
		if (searchExpressions == null)  {
			if (logicalExpressions == null || logicalExpressions.size()< 2) {
				throw new IllegalArgumentException("Require min two search expression for LogicalExpression");
			}
		}
		else if (searchExpressions.size() >= 2) {
			// donothing
		}
		else if (logicalExpressions == null || logicalExpressions.size() < 2) {
			throw new IllegalArgumentException("Require min two search expression for LogicalExpression");
		}
		this.searchExpressions = searchExpressions;
		this.logicalExpressions = logicalExpressions;
	}

	public List<SearchExpression> getSearchExpressions() {
		return searchExpressions;
	}


	public List<CustomLogicalExpression> getLogicalExpressions() {
		return logicalExpressions;
	}


	public abstract Criterion getCriterion(Map<String, String> aliases);
	

}
