/*
 * Exact-match search term for a String property holding digits; setStringValue rejects null with
 * IllegalArgumentException before storing the text.
 */
package com.dallebex.core.search;

import org.springframework.util.Assert;

public class NumberStringEqualExpression extends EqualExpression {
    public NumberStringEqualExpression(String propertyName) {
        super(propertyName, String.class);
    }

    public void setStringValue(String value) throws IllegalArgumentException {
        Assert.notNull(value);
        setValue(value);
    }

    @Override
    public String getTestValue() {
        return "3106500032";
    }
}
