package com.dallebex.core.search;

import org.springframework.util.Assert;

/**
 * This class provides search criterion for string properties that
 * are mapped to nullable db columns
 */
public class NullableStringEqualExpression extends NullableExpression {

    public NullableStringEqualExpression(String propertyName, String nullablePropertyName) {
        super(propertyName, nullablePropertyName, String.class);
    }

    public void setStringValue(String value) throws IllegalArgumentException {
        // A null value fails here instead of being stored; no trimming or case change is applied.
        Assert.notNull(value);
        setValue(value);
    }

    @Override
    public String getTestValue() {
        return "3106500032";
    }
}
