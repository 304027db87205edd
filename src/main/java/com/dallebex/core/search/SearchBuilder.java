/*
 * Collects search expressions through chained add calls and hands the accumulated list to the
 * caller through toSearchExpression. Each add call checks its arguments, wraps them in one of two
 * nested expression types and appends the result, so expressions keep the order they were added
 * in. The nested types take their value at construction and turn it into a Hibernate criterion on
 * the alias-resolved property name. Neither of them accepts a string value afterwards.
 */
package com.dallebex.core.search;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.springframework.util.Assert;

public class SearchBuilder {
    /**
     * The field itself is returned to callers, so expressions added after toSearchExpression also
     * appear in a list already handed out.
     */
    private List<SearchExpression> searchExpressions = new ArrayList<SearchExpression>();

    public List<SearchExpression> toSearchExpression() {
        return searchExpressions;
    }

    public SearchBuilder addEqual(String name, Object value) {
        // Spring's Assert throws IllegalArgumentException on null. The value check also matters
        // because the expression calls getClass on the value.
        Assert.notNull(name, "name cannot be null");
        Assert.notNull(value, "value cannot be null");

        searchExpressions.add(new GenericSimpleExpression(name, value,
                GenericSimpleExpression.Type.equal));

        return this;
    }

    public SearchBuilder addLE(String name, Object value) {
        Assert.notNull(name, "name cannot be null");
        Assert.notNull(value, "value cannot be null");

        searchExpressions.add(new GenericSimpleExpression(name, value,
                GenericSimpleExpression.Type.le));

        return this;
    }

    public SearchBuilder addIn(String name, Collection<?> value) {
        Assert.notNull(name, "name cannot be null");
        Assert.notNull(value, "value cannot be null");

        searchExpressions.add(new GenericInExpression(name, value));

        return this;
    }

    public static class GenericInExpression extends SearchExpression {
        public GenericInExpression(String name, Collection<?> value) {
            // The runtime class of the collection, such as ArrayList, becomes the property type.
            super(name, value.getClass());
            setValue(value);
        }

        public Criterion getCriterion(Map<String, String> aliases) {
            return Restrictions.in(resolvePropertyName(aliases),
                    (Collection<?>) getValue());
        }

        public void setStringValue(String value)
                throws IllegalArgumentException {
            throw new UnsupportedOperationException();
        }

        @Override
        public String getTestValue() {
            return null;
        }
    }

    public static class GenericSimpleExpression extends SearchExpression {
        public enum Type {
            equal, le
        }

        private Type type;

        public GenericSimpleExpression(String name, Object value, Type type) {
            super(name, value.getClass());
            setValue(value);
            this.type = type;
        }

        /**
         * Picks the restriction by the type given at construction: equal gives property = value,
         * and le gives property <= value.
         */
        public Criterion getCriterion(Map<String, String> aliases) {
            if (type.equals(Type.equal)) {
                return Restrictions.eq(resolvePropertyName(aliases), getValue());
            }
            else if (type.equals(Type.le)) {
                return Restrictions.le(resolvePropertyName(aliases), getValue());
            }
            else {
                return null;
            }
        }

        public void setStringValue(String value)
                throws IllegalArgumentException {
            throw new UnsupportedOperationException();
        }

        @Override
        public String getTestValue() {
            return null;
        }
    }
}
