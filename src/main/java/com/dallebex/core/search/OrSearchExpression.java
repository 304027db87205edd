/*
 * ORs a list of plain search expressions into one Hibernate disjunction, passing the shared alias
 * map to each so every property resolves the same way.
 */
package com.dallebex.core.search;

import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.Restrictions;

public class OrSearchExpression extends CustomLogicalExpression {
    public OrSearchExpression(List<SearchExpression> searchExpressions) throws IllegalArgumentException {
        // Only searchExpressions is set; the logical list stays null.
        super(searchExpressions, null);
    }

    public Criterion getCriterion(Map<String,String> aliases)  {
        Disjunction criterion = Restrictions.disjunction();

        for (SearchExpression aSearchExpression:searchExpressions) {
            criterion.add(aSearchExpression.getCriterion(aliases));
        }

        return criterion;
    }
}
