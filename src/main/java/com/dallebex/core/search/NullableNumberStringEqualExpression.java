package com.dallebex.core.search;

import org.springframework.util.Assert;

/**
 * This class provides search criterion for number string properties that
 * are mapped to nullable db columns
 */
public class NullableNumberStringEqualExpression extends NullableExpression {

    public NullableNumberStringEqualExpression(String propertyName, String nullablePropertyName) {
        super(propertyName, nullablePropertyName, String.class);
    }

    public void setStringValue(String value) throws IllegalArgumentException {
        // Assert.notNull throws IllegalArgumentException on null, so a null search value is never
        // stored.
        Assert.notNull(value);
        setValue(value);
    }

    @Override
    public String getTestValue() {
        return "3106500032";
    }
}
