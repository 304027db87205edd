package com.dallebex.core.search;

import org.springframework.util.Assert;

/**
 * This class provides search criterion for number string properties that
 * are mapped to nullable db columns
 */
public class NullableNumberStringLikeExpression extends NullableLikeExpression {

    public NullableNumberStringLikeExpression(String propertyName, String nullablePropertyName) {
        super(propertyName, nullablePropertyName);
    }

    public void setStringValue(String value) throws IllegalArgumentException {
        // Null is rejected here; the value is stored as given, with no wildcard characters added.
        Assert.notNull(value);
        setValue(value);
    }

    @Override
    public String getTestValue() {
        return "3106500032";
    }
}
