/*
 * Turns a raw SQL fragment with a ? into a parameterised restriction over a list. setListValue
 * stores the list and builds a Hibernate type array of the same length, all one type; getCriterion
 * then expands the placeholder to one ? per element and hands SQL, values and types to
 * Expression.sql. setListValue must run before getCriterion so types line up with values.
 */
package com.dallebex.core.search;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Expression;
import org.hibernate.type.BigDecimalType;
import org.hibernate.type.BooleanType;
import org.hibernate.type.IntegerType;
import org.hibernate.type.LongType;
import org.hibernate.type.StringType;
import org.hibernate.type.TimestampType;
import org.hibernate.type.Type;

public class SQLListSearchExpression extends SearchExpression {

    private Type[] typeArray;

    public SQLListSearchExpression(String prop) {
        super(prop, List.class);
    }

    public Criterion getCriterion(Map<String,String> aliases) {
        Object[] objArray = ((List) getValue()).toArray();
        String expression = resolvePropertyName(aliases);

        String[] questionMarks = new String[objArray.length];
        Arrays.fill(questionMarks, "?");

        // For three values, "id in (?)" becomes "id in (?,?,?)"; every ? in the fragment is
        // replaced the same way.
        return Expression.sql(expression.replace("?", StringUtils.join(questionMarks, ",")), objArray, typeArray);
    }

    public void setStringValue(String value) throws IllegalArgumentException {
        // String input is not supported; values come only through setListValue.
        throw new IllegalArgumentException();
    }

    /**
     * Compares classes exactly, so subclasses such as java.sql.Timestamp are rejected; Date maps
     * to a timestamp type so the time part is kept.
     */
    private Type javaClassToHibernateType(Class c) {
        if (c.equals(String.class)) {
            return new StringType();

        } else if (c.equals(Long.class)) {
            return new LongType();

        } else if (c.equals(Integer.class)) {
            return new IntegerType();

        } else if (c.equals(Boolean.class)) {
            return new BooleanType();

        } else if (c.equals(BigDecimal.class)) {
            return new BigDecimalType();

        } else if (c.equals(Date.class)) {
            return new TimestampType();

        } else {
            throw new IllegalArgumentException("Unsupported type: " + c);
        }
    }

    public void setListValue(List value, Class elementClass) throws IllegalArgumentException {
        // A null list is ignored, leaving any earlier value and types in place.
        if (value == null) return;

        int size = value.size();

        //convert to Hibernate type
        Type t = javaClassToHibernateType(elementClass);

        typeArray = new Type[size];
        Arrays.fill(typeArray, t);

        setValue(value);
    }

    @Override
    public String getTestValue() {
        return "N/A";
    }
}
