/*
 * Combines nested logical expressions with OR: each child builds its own criterion against the
 * same alias map, and the results go into one Hibernate disjunction.
 */
package com.dallebex.core.search;

import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.Restrictions;

public class OrLogicalExpression extends CustomLogicalExpression {
    public OrLogicalExpression(List<CustomLogicalExpression> logicalExpressions)
        throws IllegalArgumentException {
        // Null for the search-expression list; getCriterion reads only logicalExpressions.
        super(null, logicalExpressions);
    }

    public Criterion getCriterion(Map<String, String> aliases) {

        Disjunction criterion = Restrictions.disjunction();

        for (CustomLogicalExpression aLogicalExpression : logicalExpressions) {
            criterion.add(aLogicalExpression.getCriterion(aliases));
        }

        return criterion;
    }
}
