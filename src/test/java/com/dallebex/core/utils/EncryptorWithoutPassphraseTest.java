package com.dallebex.core.utils;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A deployment without "sys.passphrase" (no sys.properties file). The encryptors read it once, when
 * they load, so this runs in its own JVM (surefire gives each test class one).
 */
public class EncryptorWithoutPassphraseTest {

    @BeforeClass
    public static void noSysPropertiesFile() {
        System.clearProperty("sys.properties");
    }

    @Test
    public void encryptorsRefuseToWorkWithoutThePassphrase() {
        for (Runnable encrypt : Arrays.<Runnable>asList(() -> EncryptorUtil.encrypt("x"),
                () -> EncryptorWithSunJCEUtil.encrypt("x"), () -> AESEncryptorWithSunJCEUtil.encrypt("x"))) {
            try {
                encrypt.run();
                fail("encrypted without a configured passphrase");
            } catch (ExceptionInInitializerError expected) {
                assertTrue(expected.getCause() instanceof IllegalStateException);
            }
        }
    }
}
