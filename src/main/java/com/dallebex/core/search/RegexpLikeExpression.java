/*
 * Matches a String property against a regular expression through Oracle REGEXP_LIKE. getCriterion
 * wraps the resolved property name and the value text in an inner criterion, which emits SQL with
 * a single bind placeholder and binds the pattern with the property's Hibernate type. A
 * case-insensitivity flag on the outer expression adds the 'i' match option.
 */
package com.dallebex.core.search;

import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.criterion.CriteriaQuery;
import org.hibernate.criterion.Criterion;
import org.hibernate.engine.TypedValue;

/**
 * A search expression using the Oracle REGEXP_LIKE function
 */
public class RegexpLikeExpression extends SearchExpression {
    private boolean isCaseInsensitive = false;

    public RegexpLikeExpression(String propertyName) {
        super(propertyName, String.class);
    }

    public RegexpLikeExpression(String propertyName, String value) {
        this(propertyName);
        setValue(value);
    }

    public Criterion getCriterion(Map<String, String> aliases) {
        // A value must already be set, since toString is called on it.
        return new RegexpLikeCriterion(resolvePropertyName(aliases), getValue().toString());
    }

    public void setStringValue(String value) throws IllegalArgumentException {
        setValue(value);
    }

    @Override
    public String getTestValue() {
        return "teststring";
    }


    /**
     * Non-static so it can read the enclosing expression's flag.
     */
    class RegexpLikeCriterion implements Criterion {
        private final String propertyName;
        private final String value;

        protected RegexpLikeCriterion(String propertyName, String value) {
            this.propertyName = propertyName;
            this.value = value;
        }

        public String toSqlString(Criteria criteria, CriteriaQuery criteriaQuery)
            throws HibernateException {

            String column = criteriaQuery.getColumn(criteria, propertyName);

            // The flag is read when SQL is rendered, not when the criterion is built, so changing
            // it later still affects this criterion.
            if (isCaseInsensitive()) {
                return "regexp_like(" + column + ", ?, 'i' )";
            }

            else
                return "regexp_like(" + column + ", ?)";
        }

        public TypedValue[] getTypedValues(Criteria criteria, CriteriaQuery criteriaQuery)
            throws HibernateException {
            return new TypedValue[]{
                    criteriaQuery.getTypedValue(criteria, propertyName, value)};
        }
    }

    public boolean isCaseInsensitive() {
        return isCaseInsensitive;
    }

    public void setCaseInsensitive(boolean caseInsensitive) {
        this.isCaseInsensitive = caseInsensitive;
    }

}
