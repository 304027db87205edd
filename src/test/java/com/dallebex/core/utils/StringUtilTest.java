/*
 * Checks StringUtil's validators, its two splitters and a replace that must not loop on its own
 * output.
 */
package com.dallebex.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class StringUtilTest {

    @Test
    public void validatesInput() {
        assertTrue(StringUtil.isEmail("jane.doe@example.com", 5, 50));
        assertFalse(StringUtil.isEmail("jane.doe.example.com", 5, 50));
        assertTrue(StringUtil.isValidPassword("Secr3t!", 6, 20));
        assertFalse(StringUtil.isValidPassword("with space", 6, 20));
        assertTrue(StringUtil.isAlphaNumeric("abc123", 1, 10, false));
        assertFalse(StringUtil.isNumeric("101", 0, 100, true));
        assertTrue(StringUtil.isValidIpAddress("127.0.0.1"));
        assertFalse(StringUtil.isValidInet4Address("10..0.1"));
        assertTrue(StringUtil.isMultipleEmails("a@b.co,c@d.co", 8, 50));
    }

    @Test
    public void splitIgnoringBlanksTrimsAndDropsBlanks() {
        // Each item is trimmed, and empty or blank fields between delimiters are dropped.
        assertEquals(Arrays.asList("a", "b", "c"), StringUtil.splitStringToListIgnoreBlanks(" a ;b;; ;c", ";"));
        // A delimiter inside double quotes does not split, and the quotes stay in the field.
        assertEquals(Arrays.asList("a", "\"b;c\"", "d"),
                Arrays.asList(StringUtil.splitStrOnDelimitIgnoreInQuotes("a;\"b;c\";d", ";")));
    }

    /**
     * The replacement "''" contains the search text, so a replace that searched the inserted text
     * would never end; the timeout turns that into a failure.
     */
    @Test(timeout = 5000)
    public void replaceDoesNotSearchItsOwnReplacement() {
        assertEquals("it''s", StringUtil.replace("it's", "'", "''"));
    }
}
