package com.dallebex.core.utils;

import org.apache.log4j.Logger;

/**
 * LongUtil helper class for parsing and manipulating longs.
 * 
 * 
 */
public class LongUtil
{
    private static final Logger log = Logger.getLogger(LongUtil.class);

    
    /**
     * Parses a string into a long. If it cannot be parsed, then log an error message and return null.
     * @param value The string to parse.
     * @return The parsed value, or null if the string is empty or not a number.
     */
    public static Long parseLong(String value) {
        Long retVal = null;
        if ( !StringUtil.isEmpty(value) ) {
            try {
                retVal = Long.parseLong(value);
            }
            catch ( NumberFormatException ex ) {
                log.error("Error while parsing value [" + value + "]", ex);
            }
        }
        return retVal;
    }

}
