/*
 * Covers the 3DES and AES encryptors against the passphrase that @BeforeClass writes to a
 * temporary sys.properties file. The system property is set before the first test touches an
 * encryptor class, because the passphrase is only read when the classes load. The tests check the
 * prefixed ciphertexts, the URL-safe and SMS-safe forms and the routing through the factory's
 * encryptor objects. They also check what each decrypt variant does with a wrong passphrase or
 * with text that was never encrypted. The abstraction-layer switch is static, so it is turned off
 * again in a finally block before the other tests in this JVM run.
 */
package com.dallebex.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The encryptors read "sys.passphrase" from the file named by -Dsys.properties once, when they load
 * (surefire gives each test class its own JVM).
 */
public class EncryptorTest {
    private static final String PASSPHRASE = "passphrase-from-the-sys-properties-file";
    private static final String OTHER_PASSPHRASE = "some-other-passphrase-of-24-chars";
    /**
     * Spaces, umlauts and the URL characters ?, & and = check that encoding and decoding keep
     * every character.
     */
    private static final String PLAIN = "pässwörd with spaces?&=";

    @BeforeClass
    public static void writeSysProperties() throws Exception {
        File file = File.createTempFile("sys", ".properties");
        file.deleteOnExit();
        // Properties files are read as ISO-8859-1, so the file is written in that charset.
        Files.write(file.toPath(), ("sys.passphrase=" + PASSPHRASE + "\n").getBytes(StandardCharsets.ISO_8859_1));
        System.setProperty("sys.properties", file.getPath());
    }

    @Test
    public void tripleDesUsesThePassphraseOfTheSysPropertiesFile() throws Exception {
        String encrypted = EncryptorUtil.encrypt(PLAIN);
        assertTrue(encrypted, encrypted.startsWith("{3DES}"));
        assertEquals(PLAIN, EncryptorUtil.decrypt(encrypted));
        assertEquals(PLAIN, EncryptorUtil.decryptWithExceptions(PASSPHRASE, encrypted));
        // Equal output from both 3DES implementations shows that encryption is deterministic: the
        // same text and passphrase always give the same ciphertext.
        assertEquals(encrypted, EncryptorWithSunJCEUtil.encrypt(PLAIN));
    }

    @Test
    public void urlAndSmsSafeFormsRoundTrip() {
        String urlSafe = EncryptorUtil.encryptUrlSafe(PLAIN);
        // The URL-safe form uses only letters, digits, "_", "~" and "-", so it needs no
        // percent-encoding.
        assertTrue(urlSafe, urlSafe.matches("[A-Za-z0-9_~-]+"));
        assertEquals(PLAIN, EncryptorUtil.decryptUrlSafe(urlSafe));
        String smsSafe = EncryptorUtil.encryptUrlSmsSafe(PLAIN);
        // The SMS-safe form is the URL-safe form with its trailing "~" characters cut off.
        assertEquals(urlSafe.replaceAll("~+$", ""), smsSafe);
        assertEquals(PLAIN, EncryptorUtil.decryptUrlSmsSafe(smsSafe));
    }

    @Test
    public void abstractionLayerGivesTheResultsOfTheDirectPath() throws Exception {
        String direct = EncryptorUtil.encrypt(PLAIN);
        // From here EncryptorUtil routes its calls through the factory's DES encryptor, which must
        // give the same ciphertext as the direct path above.
        EncryptorUtil.setEncryptor(EncryptorFactory.getInstance(CipherType.DES));
        EncryptorUtil.setUseAbstractionLayerForEncryptionDecryption(true);
        try {
            assertEquals(direct, EncryptorUtil.encrypt(PLAIN));
            assertEquals(PLAIN, EncryptorUtil.decryptWithExceptions(PASSPHRASE, direct));
            assertEquals(PLAIN, EncryptorUtil.decryptUrlSmsSafe(EncryptorUtil.encryptUrlSmsSafe(PLAIN)));
        } finally {
            // The switch is static, so leaving it on would change how the other tests in this
            // class run.
            EncryptorUtil.setUseAbstractionLayerForEncryptionDecryption(false);
        }
        Encryptor aes = EncryptorFactory.getInstance(CipherType.AES);
        String encrypted = aes.encrypt(PLAIN);
        // The factory's AES encryptor marks its output with "{AES}", and
        // AESEncryptorWithSunJCEUtil must decrypt it with the same passphrase.
        assertTrue(encrypted, encrypted.startsWith("{AES}"));
        assertEquals(PLAIN, aes.decrypt(encrypted));
        assertEquals(PLAIN, aes.decryptUrlSmsSafe(aes.encryptUrlSmsSafe(PLAIN)));
        assertEquals(PLAIN, AESEncryptorWithSunJCEUtil.decryptWithExceptions(PASSPHRASE, encrypted));
    }

    @Test
    public void wrongPassphraseThrows() throws Exception {
        String tripleDes = EncryptorUtil.encrypt(PLAIN);
        // The plain decrypt methods return null on a wrong passphrase, while decryptWithExceptions
        // below throws.
        assertNull(EncryptorUtil.decrypt(OTHER_PASSPHRASE, tripleDes));
        String aes = AESEncryptorWithSunJCEUtil.encrypt(PLAIN);
        assertNull(AESEncryptorWithSunJCEUtil.decrypt(OTHER_PASSPHRASE, aes));
        try {
            AESEncryptorWithSunJCEUtil.decryptWithExceptions(OTHER_PASSPHRASE, aes);
            fail("decrypted with a wrong passphrase");
        } catch (Exception expected) {
        }
    }

    @Test
    public void aesAcceptsCipherTextWithoutPrefixButThrowsOnPlainText() throws Exception {
        // Ciphertext without the "{AES}" prefix still decrypts, but text that was never encrypted
        // is rejected with an exception.
        assertEquals(PLAIN, AESEncryptorWithSunJCEUtil.decryptWithExceptions(AESEncryptorWithSunJCEUtil.encryptNoPrefix(PLAIN)));
        try {
            AESEncryptorWithSunJCEUtil.decryptWithExceptions("not encrypted");
            fail("plain text passed as decrypted");
        } catch (Exception expected) {
        }
    }
}
