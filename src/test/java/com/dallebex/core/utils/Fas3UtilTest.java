/*
 * Checks the fixed-width field formatters: getDouble drops the fraction without rounding (42.7
 * gives 42) and left-pads with zeros, and getAlphaNum cuts text to the width or right-pads it with
 * spaces.
 */
package com.dallebex.core.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Fas3UtilTest {

    @Test
    public void getDoubleKeepsTheIntegerDigitsOfLargeValues() {
        assertEquals("0012345678", Fas3Util.getDouble(12345678.9, 10));
        assertEquals("0000000042", Fas3Util.getDouble(42.7, 10));
    }

    @Test
    public void getAlphaNumCutsOrPadsToTheFieldWidth() {
        assertEquals("ABCDE", Fas3Util.getAlphaNum("ABCDEFGH", 5));
        assertEquals("AB   ", Fas3Util.getAlphaNum("AB", 5));
    }
}
