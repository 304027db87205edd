/*
 * String enum user type that turns a stored name into an AcctStatus through AcctStatus.get and
 * declares AcctStatus as its mapped class.
 */
package com.dallebex.core.dal;

import com.dallebex.core.acct.AcctStatus;
import com.dallebex.core.db.StringEnumUserType;

public class AcctStatusStringEnumUserType extends StringEnumUserType {

    @Override
    public Object getInstance(String name) {
        return AcctStatus.get(name);
    }

    @Override
    public Class returnedClass() {
        return AcctStatus.class;
    }
}
