/*
 * Encrypts and decrypts strings with AES/CBC under the SHA-256 digest of a passphrase that the
 * static initializer reads through CorePrimeWrapperUtil, plus an optional key from a previous
 * passphrase. Encryption yields the prefix plus standard Base64. Decryption drops any prefix,
 * Base64-decodes and passes the bytes, both keys and the shared IV to EncryptorUtilHelper. The
 * no-prefix, URL-safe and SMS-safe forms transform the prefixed string and undo those steps in
 * reverse order. Methods without WithExceptions in their name log cipher failures and return null.
 */
package com.dallebex.core.utils;

import com.dallebex.core.consts.IGlobalConstants;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang.StringUtils;
import java.util.Base64;

import org.apache.log4j.Logger;


/**
 * AES encryption utility using SunJCE, the AES sibling of {@link EncryptorWithSunJCEUtil}. The
 * format of its output is "{AES}&lt;encrypted-string&gt;"; decryption accepts values with or
 * without the prefix.
 */
public class AESEncryptorWithSunJCEUtil {

	private static Logger log = Logger.getLogger(AESEncryptorWithSunJCEUtil.class);
	private static IvParameterSpec algorithmParameters = null;
	private static SecretKey globalKey = null;
	public static String Passphrase = "sys.passphrase";
	public final static String ALGORITHM = "AES";
	/**
	 * PKCS5 padding rounds ciphertext up to whole 16-byte blocks, so a 5-byte UTF-8 input gives 16
	 * bytes, which are 24 Base64 characters after the prefix.
	 */
	public final static String CIPHERALGORITHM = "AES/CBC/PKCS5Padding";
	/**
	 * The one IV that every encrypt and decrypt call uses; text encrypted here decrypts correctly
	 * only with this same IV.
	 */
	private static byte[] initializationVector = { 6, 5, 0, 9, 6, 0, 1, 6, 6, 5, 0, 9, 6, 0, 1, 6 };

	private static final String ENCRYPTION_PREFIX = IGlobalConstants.ENCRYPTION_PREFIX;

	/**
	 * Wrapper used to read the system and fallback passphrase properties.
	 */
	private static CorePrimeWrapperUtil wrapperUtil = new CorePrimeWrapperUtil();

	static {
		try {
			algorithmParameters = new IvParameterSpec(initializationVector);
			// wrapperUtil is declared above this block, so its initializer has already run here;
			// moving it below the block would leave it null.
			String passphrase = getWrapperUtil().getSysProperty(Passphrase);
			if (passphrase != null) {
				globalKey = getCiphers(passphrase);
			} else {
				// A missing passphrase, like any other failure here, is rethrown below, so the
				// class fails to initialize and every later use of it throws.
				throw new IllegalStateException(Passphrase + " is not set in the sys.properties file");
			}
			// fallbackKey is declared further down without an initializer; giving it one would run
			// after this block and overwrite the key set here.
			fallbackKey = getFallbackKey();

		} catch (Exception e) {
			log.error("Failed init AESEncryptorWithSunJCEUtil", e);
			throw new IllegalStateException("Failed init AESEncryptorWithSunJCEUtil", e);
		}
	}

	/**
	 * Generates the AES key of a passphrase (its SHA-256 digest).
	 */
	private static SecretKey getCiphers(String passphrase) throws Exception {
		// The 32-byte digest makes an AES-256 key, and the same passphrase always yields the same
		// key.
		byte[] bkey = MessageDigest.getInstance("SHA-256").digest(passphrase.getBytes("UTF8"));
		return new SecretKeySpec(bkey, ALGORITHM);
	}

	public static String encrypt(String str) {
		return encrypt(globalKey, str);
	}

	/**
	 * Decrypts with the system passphrase (or the fallback one); null when it can't decrypt.
	 */
	public static String decrypt(String str) {
		return decrypt(globalKey, fallbackKey, str);
	}

	/**
	 * Decrypts with the system passphrase (or the fallback one); throws when it can't decrypt.
	 */
	public static String decryptWithExceptions(String str) throws Exception {
		return decryptWithExceptions(globalKey, fallbackKey, str);
	}

	public static String encryptNoPrefix(String str) {
		String value = encrypt(str);
		if (value != null && value.startsWith(ENCRYPTION_PREFIX)) {
			return value.substring(ENCRYPTION_PREFIX.length());
		}
		return value;
	}

	/**
	 * Puts the prefix back so a value from encryptNoPrefix decrypts; null passes through as null.
	 */
	public static String decryptNoPrefix(String str) {
		if (str == null) {
			return str;
		}
		return decrypt(ENCRYPTION_PREFIX + str);
	}

	public static String encryptUrlSafe(String str) {
		return EncryptorWithSunJCEUtil.mapBase64UrlSafe(encryptNoPrefix(str));
	}

	public static String decryptUrlSafe(String str) {
		return decryptNoPrefix(EncryptorWithSunJCEUtil.unmapBase64UrlSafe(str));
	}

	public static String encryptUrlSmsSafe(String str) {
		String res = encryptUrlSafe(str);
		return res != null ? res.replaceAll("~+$", "") : null; // strip padding
	}

	public static String decryptUrlSmsSafe(String str) {
		if (str == null) {
			return null;
		}
		// Example: a 22-character input has 22 % 4 = 2, so two '~' are appended to reach 24;
		// lengths already a multiple of 4 are left alone.
		if (str.length() % 4 != 0) { // restore padding
			str += StringUtils.repeat("~", 4 - str.length() % 4);
		}
		return decryptUrlSafe(str);
	}

	public static String encrypt(String passphrase, String str) {
		String result = null;
		try {
			result = encryptWithExceptions(passphrase, str);
		} catch (Exception e) {
			log.error("Failed to encrypt string", e);
		}
		return result;
	}

	/**
	 * A null or empty passphrase switches to the global key through encrypt(String), which logs
	 * and returns null instead of throwing.
	 */
	public static String encryptWithExceptions(String passphrase, String str) throws Exception {
		if ((passphrase != null) && (passphrase.length() > 0)) {
			return encryptWithExceptions(getCiphers(passphrase), str);
		}
		return encrypt(str);
	}

	public static String decrypt(String passphrase, String str) {
		String result = null;
		try {
			result = decryptWithExceptions(passphrase, str);
		} catch (Exception e) {
			log.error("Failed to decrypt string=" + str, e);
		}
		return result;
	}

	/**
	 * Unlike encryption, an empty passphrase is hashed like any other instead of selecting the
	 * global key.
	 */
	public static String decryptWithExceptions(String passphrase, String str) throws Exception {
		//No fallback for the passphrase
		return decryptWithExceptions(getCiphers(passphrase), null, str);
	}

	private static String encrypt(SecretKey key, String str) {
		try {
			return encryptWithExceptions(key, str);
		} catch (Exception e) {
			log.error("Could not encrypt the value", e);
		}
		return null;
	}

	private static String encryptWithExceptions(SecretKey key, String str) throws Exception {
		if (str == null) {
			return null;
		}
		Cipher ecipher = Cipher.getInstance(CIPHERALGORITHM);
		ecipher.init(Cipher.ENCRYPT_MODE, key, algorithmParameters);
		byte[] enc = ecipher.doFinal(str.getBytes("UTF8"));
		return ENCRYPTION_PREFIX + Base64.getEncoder().encodeToString(enc);
	}

	private static String decrypt(SecretKey key, SecretKey fallbackKey, String str) {
		String result = null;
		try {
			result = decryptWithExceptions(key, fallbackKey, str);
		} catch (Exception e) {
			log.error("Could not decrypt the value=" + str + " - please check"
					+ " whether the system passphrase is correct.", e);
		}
		return result;
	}

	private static String decryptWithExceptions(SecretKey key, SecretKey fallbackKey, String str) throws Exception {
		if (str == null) {
			return null;
		}
		String encryptedString = isEncrypted(str) ? str.substring(ENCRYPTION_PREFIX.length()) : str;
		// The MIME decoder ignores line separators and other characters outside the Base64
		// alphabet, so wrapped Base64 decodes too.
		byte[] dec = Base64.getMimeDecoder().decode(encryptedString);
		Cipher dcipher = Cipher.getInstance(CIPHERALGORITHM);
		// fallbackKey is null for the passphrase overloads and when no previous passphrase is
		// configured.
		return EncryptorUtilHelper.decryptWithFallback(dcipher, key, fallbackKey, algorithmParameters, dec);
	}

	/**
	 * Checks only the prefix, not whether the rest is valid ciphertext.
	 */
	public static boolean isEncrypted(String str) {
		if (str == null) {
			return false;
		}
		return str.startsWith(ENCRYPTION_PREFIX);
	}

	/*
	 * Support for previous passphrase
	 */
	private static SecretKey fallbackKey;

	static SecretKey getFallbackKey() throws Exception {
		SecretKey fallbackKey = null;
		String prevPassphrase = getWrapperUtil().getFallbackSysProperty(Passphrase);
		if (prevPassphrase != null) {
			log.info("AESEncryptorWithSunJCEUtil: Fallback passphrase is found. Generating key");
			fallbackKey = getCiphers(prevPassphrase);
		} else {
			log.info("AESEncryptorWithSunJCEUtil: Fallback passphrase is not found");
		}
		return fallbackKey;
	}

	private static CorePrimeWrapperUtil getWrapperUtil() {
		return wrapperUtil;
	}
}
