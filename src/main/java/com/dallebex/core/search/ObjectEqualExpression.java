package com.dallebex.core.search;

import com.dallebex.core.db.Persistent;

/**
 * This class provides default search capability for predefined class properties and utilizes
 * underlying properties as Id property. Only applies to Persistent property types.
 */
public class ObjectEqualExpression extends EqualExpression {

    public ObjectEqualExpression(String propertyName, Class propertyType) {
        super(propertyName, propertyType);

        // Non-Persistent types are refused when the expression is built, so a wrong mapping fails
        // at setup, not at query time.
        if (!Persistent.class.isAssignableFrom(propertyType)) {
            throw new RuntimeException("ObjectEqualExpression only applies to Persistent class");
        }
    }

    public void setStringValue(String value) throws IllegalArgumentException {
        // string values are intentionally ignored
    }

    @Override
    public String getTestValue() {
        return null;
    }
}
