package com.dallebex.core.dal;

import com.dallebex.core.consts.GenericStatus;
import com.dallebex.core.db.StringEnumUserType;

/**
 * Hibernate user type for String to mapping to the generic status
 *
 */
public class GenericStatusStringEnumUserType extends StringEnumUserType {

    /**
     * Column strings are resolved through GenericStatus.get, so its lookup rules decide which
     * stored values are accepted for this column.
     */
    @Override
    public Object getInstance(String name) {
        return GenericStatus.get(name);
    }

    @Override
    public Class returnedClass() {
        return GenericStatus.class;
    }
}
