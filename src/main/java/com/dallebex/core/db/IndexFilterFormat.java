package com.dallebex.core.db;

public enum IndexFilterFormat {
    /**
     * For formats like UTF-8
     */
    TEXT,
    
    /**
     * For formats like HEX
     */
    BINARY,
    
    IGNORE

}
