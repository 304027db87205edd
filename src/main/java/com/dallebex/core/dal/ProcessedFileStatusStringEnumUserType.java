package com.dallebex.core.dal;

import com.dallebex.core.db.StringEnumUserType;
import com.dallebex.core.file.ProcessedFileStatus;

/**
 * Hibernate user type for String to mapping to the processed file status
 *
 */
public class ProcessedFileStatusStringEnumUserType extends StringEnumUserType {

    /**
     * Column strings are resolved through ProcessedFileStatus.get, so its lookup rules decide
     * which stored values are accepted for this file status column.
     */
    @Override
    public Object getInstance(String name) {
        return ProcessedFileStatus.get(name);
    }

    @Override
    public Class returnedClass() {
        return ProcessedFileStatus.class;
    }
}
