/*
 * String enum user type that turns a stored currency code into a SupportedCurrency through
 * SupportedCurrency.get and declares SupportedCurrency as its mapped class.
 */
package com.dallebex.core.dal;

import com.dallebex.core.db.StringEnumUserType;
import com.dallebex.core.preferences.SupportedCurrency;

public class CurrencyCodeStringEnumUserType extends StringEnumUserType {

    @Override
    public Object getInstance(String name) {
        return SupportedCurrency.get(name);
    }

    @Override
    public Class returnedClass() {
        return SupportedCurrency.class;
    }
}
