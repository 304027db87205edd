/*
 * Runs a raw SQL fragment with several ? placeholders, each bound to a list element with its own
 * Hibernate type. The setListValue overloads check that types and values match in length, convert
 * each class to a Hibernate type and store the list; getCriterion then checks that the placeholder
 * count equals the value count before handing SQL, values and types to Expression.sql.
 */
package com.dallebex.core.search;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Expression;
import org.hibernate.type.BigDecimalType;
import org.hibernate.type.BooleanType;
import org.hibernate.type.IntegerType;
import org.hibernate.type.LongType;
import org.hibernate.type.StringType;
import org.hibernate.type.TimestampType;
import org.hibernate.type.Type;

public class SQLMultiSearchExpression extends SearchExpression {

    private Type[] typeArray;

    public SQLMultiSearchExpression(String prop) {
        super(prop, List.class);
    }

    public SQLMultiSearchExpression(String sql, List<?> values, Class<?>[] paramTypes) {
        this(sql);

        // Values and types are checked and stored at once, so the instance is ready for
        // getCriterion.
        setListValue(values, paramTypes);
    }

    public Criterion getCriterion(Map<String,String> aliases) {
        Object[] objects = ((List) getValue()).toArray();
        String expression = resolvePropertyName(aliases);

        // Counts ? characters by length difference: "a = ? and b > ?" loses two characters, giving
        // 2.
        int numQuMark = expression.length() - expression.replace("?","").length();
        // Any mismatch, more or fewer values than placeholders, throws before SQL is built.
        if(numQuMark != objects.length) {
            throw new IllegalArgumentException("Too many parameters!");
        }

        return Expression.sql(expression, objects, typeArray);
    }

    public void setStringValue(String value) throws IllegalArgumentException {
        throw new IllegalArgumentException();
    }

    /**
     * Exact class matches only; any other class, including subclasses, throws
     * IllegalArgumentException.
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
        if (value == null) return;

        Class[] elementClasses = new Class[value.size()];
        // Same class for every element, then the per-element overload does the work.
        Arrays.fill(elementClasses, elementClass);

        setListValue(value, elementClasses);
    }

    public void setListValue(List value, Class[] elementClass) throws IllegalArgumentException {
        // A null list is ignored and earlier value and types are kept.
        if (value == null) return;

        int size = value.size();
        if(elementClass == null || size != elementClass.length) {
            throw new IllegalArgumentException("value list " + value + " size can not match types" + elementClass + " size.");
        }
      
        //convert to Hibernate type
        typeArray = new Type[size];
        for(int i = 0; i < size; i++) {
            typeArray[i] = javaClassToHibernateType(elementClass[i]);
        }

        setValue(value);
    }

    @Override
    public String getTestValue() {
        return "SQLMULTISearchExpression test value";
    }
}
