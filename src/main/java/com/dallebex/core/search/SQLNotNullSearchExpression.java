package com.dallebex.core.search;

import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Expression;

public class SQLNotNullSearchExpression extends SearchExpression {

    public SQLNotNullSearchExpression(String propertyName) {
        super(propertyName, Object.class); // value type is irrelevant for this search term
    }

    public Criterion getCriterion(Map<String,String> aliases) {
        // The property name is the whole SQL condition with no bound parameters, so the stored
        // value never matters.
        return Expression.sql(resolvePropertyName(aliases));
    }

    public void setStringValue(String value) throws IllegalArgumentException {
        // the value is not used by this expression
    }

    @Override
    public String getTestValue() {
        return "testString";
    }
}
