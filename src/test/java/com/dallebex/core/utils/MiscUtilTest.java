/*
 * Loads the test bundle for simplified Chinese through MiscUtil and expects that locale's
 * greeting.
 */
package com.dallebex.core.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.dallebex.core.preferences.SupportedLanguage;

public class MiscUtilTest {

    @Test
    public void resourceBundleOfRegionalLanguageIsFound() {
        assertEquals("ni hao", MiscUtil.getResourceBundle("com.dallebex.core.utils.TestMessages",
                SupportedLanguage.CHINESE_SIMPLE).getString("greeting"));
    }
}
