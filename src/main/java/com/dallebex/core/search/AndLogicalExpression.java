/*
 * Joins two or more nested logical expressions with AND, building one Hibernate conjunction from
 * their criteria.
 */
package com.dallebex.core.search;

import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Conjunction;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class AndLogicalExpression extends CustomLogicalExpression {

	public AndLogicalExpression(
			List<CustomLogicalExpression> logicalExpressions)
			throws IllegalArgumentException {
		// Passing null for the search list makes the base constructor demand at least two logical
		// expressions, or it throws.
		super(null, logicalExpressions);
	}

	@Override
	public Criterion getCriterion(Map<String, String> aliases) {
		Conjunction criterion = Restrictions.conjunction();
		for (CustomLogicalExpression aLogicalExpression : logicalExpressions)
			criterion.add(aLogicalExpression.getCriterion(aliases));
		return criterion;
	}
}
