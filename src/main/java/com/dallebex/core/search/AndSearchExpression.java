/*
 * ANDs single-property search expressions into one Hibernate conjunction, resolving each property
 * through the shared alias map.
 */
package com.dallebex.core.search;

import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Conjunction;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class AndSearchExpression extends CustomLogicalExpression {

	public AndSearchExpression(List<SearchExpression> searchExpressions)
			throws IllegalArgumentException {
		// With no logical list, the base constructor accepts this only when at least two search
		// expressions are given, so a list of one throws IllegalArgumentException.
		super(searchExpressions, null);
	}

	/* (non-Javadoc)
	 * @see com.dallebex.core.search.CustomLogicalExpression#getCriterion(java.util.Map)
	 */
	@Override
	public Criterion getCriterion(Map<String, String> aliases) {
		Conjunction criterion = Restrictions.conjunction();
		for (SearchExpression aSearchExpression : searchExpressions)
			criterion.add(aSearchExpression.getCriterion(aliases));
		return criterion;
	}
}
