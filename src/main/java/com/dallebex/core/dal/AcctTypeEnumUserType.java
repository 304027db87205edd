/*
 * String enum user type that turns a stored name into an AcctType through AcctType.get and
 * declares AcctType as its mapped class.
 */
package com.dallebex.core.dal;

import com.dallebex.core.acct.AcctType;
import com.dallebex.core.db.StringEnumUserType;

public class AcctTypeEnumUserType extends StringEnumUserType {

    @Override
    public Object getInstance(String name) {
        return AcctType.get(name);
    }

    @Override
    public Class returnedClass() {
        return AcctType.class;
    }
}
