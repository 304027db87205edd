package com.dallebex.core.utils;

import com.sun.crypto.provider.SunJCE;

import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.apache.commons.lang.StringUtils;
import java.util.Base64;

import org.apache.log4j.Logger;


/**
 * DESede encryption utility using SunJCE, without the cipher abstraction layer.
 */
@Deprecated
public class EncryptorWithSunJCEUtil {

	private static Logger log = Logger.getLogger(EncryptorWithSunJCEUtil.class);
	private static IvParameterSpec algorithmParameters = null;
	private static SecretKey globalKey = null;
	public static String Passphrase = "sys.passphrase";
	public final static String ALGORITHM = "DESede";
	public final static String CIPHERALGORITHM = "DESede/CBC/PKCS5Padding";
	private static byte[] initializationVector = { 6, 5, 0, 9, 6, 0, 1, 6 };

	private static final String ENCRYPTION_PREFIX = "{3DES}";
	private static char [][] BASE64_URL_SAFE_MAPPINGS = {{'+', '-'}, {'/', '_'}, {'=','~'}};
	
	/**
	 * Wrapper used to read the system and fallback passphrase properties.<br/>
	 * WARNING: This abstraction should be used only if you know what you are doing.
	 */
	private static CorePrimeWrapperUtil wrapperUtil = new CorePrimeWrapperUtil();
	
	static {
		try {
			// Add SUN's implementation of cipher algorithms
			Security.addProvider(new SunJCE());

			
			algorithmParameters = new IvParameterSpec(initializationVector);
			String passphrase = getWrapperUtil().getSysProperty(Passphrase);
			if (passphrase != null) {
				globalKey = getCiphers(passphrase);
			} else {
				throw new IllegalStateException(Passphrase + " is not set in the sys.properties file");
			}
			fallbackKey = getFallbackKey();
			
		} catch (Exception e) {
			log.error("Failed init EncryptorWithSunJCEUtil", e);
			throw new IllegalStateException("Failed init EncryptorWithSunJCEUtil", e);
		}
	}

	/**
	 * This method generates the SecretKey objects for the DESede algorithm
	 * 
	 * @param passphrase
	 * @return
	 * @throws Exception
	 */
	private static SecretKey getCiphers(String passphrase) throws Exception {
		byte[] bkey = passphrase.getBytes();

		// DES-EDE requires that the key must be at least 24 bytes.
		if (bkey.length < 24) {
			throw new IllegalArgumentException(
					"Minimum passphrase lenght is 24 chars");
		}

		SecretKeyFactory factory = SecretKeyFactory.getInstance(ALGORITHM);
		DESedeKeySpec keySpec = new DESedeKeySpec(bkey);
		return factory.generateSecret(keySpec);
	}

	/**
	 * Encrypts a given string with the system encryption passphrase and a
	 * cipher. The format of the output is "{3DES}<encrypted-string>".
	 * 
	 * @param str
	 *            the string to be encrypted.
	 * @return the encrypted string.
	 */
	public static String encrypt(String str) {
		return encrypt(globalKey, str);
	}

	/**
	 * Decrypts a given encrypted string with system encryption passphrase and
	 * cipher. Assumes the format of the passed value is
	 * "{<encryption-alg-id>}<encrypted-string>", which is the same as the
	 * output produced by encrypt().
	 * 
	 * @param str
	 *            the string to be decrypted.
	 * @return the decrypted string.
	 */
	public static String decrypt(String str) {
		return decrypt(globalKey, fallbackKey, str);
	}
	
	/**
	 * Encrypts a given string with the system encryption passphrase and a
	 * cipher. Unlike encrypt(), this method does not prefix the encrypted
	 * string with the cipher name (can be used in contexts where "{xxx}" is bad).
	 * 
	 * @param str the string to be encrypted.
	 * @return the encrypted string.
	 */
	public static String encryptNoPrefix(String str) {
		String value = encrypt(str);
		if (value != null && value.startsWith(ENCRYPTION_PREFIX)) {
			return value.substring(ENCRYPTION_PREFIX.length());
		}
		return value;
	}
	
	/**
	 * Decrypts a given encrypted string with system encryption passphrase and
	 * cipher. Unlike decrypt(), this method assumes that passed value is not 
	 * prefixed with the cipher name (can be used in contexts where "{xxx}" is bad). 
	 * 
	 * @param str the string to be decrypted.
	 * @return the decrypted string.
	 */
	public static String decryptNoPrefix(String str) {
		if (str == null) {
			return str;
		}
		return decrypt(ENCRYPTION_PREFIX + str);
	}
	
	/**
	 * Encrypts a given string with the system encryption passphrase and a
	 * cipher. Produces a string that is safe to use in URLs/URIs (base64url).
	 * 
	 * @param str the string to be encrypted.
	 * @return the encrypted string.
	 */
	public static String encryptUrlSafe(String str) {
		return mapBase64UrlSafe(encryptNoPrefix(str));
	}
	
	/**
	 * Decrypts a given encrypted string with system encryption passphrase and
	 * cipher. Does not necessarily accept output produced by encryptUrlSafe, 
	 * but is expected to work 
	 * reasonable together (may do some extra transformations).
	 * 
	 * @param str the string to be decrypted.
	 * @return the decrypted string.
	 */
	public static String decryptUrlSafe(String str) {
		return decryptNoPrefix(unmapBase64UrlSafe(str));
	}
	

	/**
	 * Encrypts a given string with the system encryption passphrase and a
	 * cipher. Produces a string is safe for SMS-transfers (i.e. padding
	 * stripped).
	 * 
	 * @param str the string to be encrypted.
	 * @return the encrypted string.
	 */
	public static String encryptUrlSmsSafe(String str) {
		String res = encryptUrlSafe(str);
		return res != null ? res.replaceAll("~+$", "") : null; // strip padding (could do base64 here instead)
	}
	
	/**
	 * Decrypts a given encrypted string with system encryption passphrase and
	 * cipher. When src is URL-safe it decodes the same string regardless if
	 * was escaped for URL or SMS (the same transformations as in decryptUrlSafe).
	 * 
	 * @param str the string to be decrypted.
	 * @return the decrypted string.
	 */
	public static String decryptUrlSmsSafe(String str) {
		if (str == null) {
			return null;
		}
		if (str.length() % 4 != 0) { // restore padding 
			str += StringUtils.repeat("~", 4 - str.length() % 4);			
		}
		return decryptUrlSafe(str);
	}

	/**
	 * Convert base64 into base64url (we use tilda (~) for padding character, 
	 * which get's no special treatment in URIs).
	 * 
	 * @param str
	 * @return
	 */
	public static String mapBase64UrlSafe(String str) {
		if (str == null) {
			return str;
		}
		String value = str;
		for (char[] mapping : BASE64_URL_SAFE_MAPPINGS) {
			value = value.replace(mapping[0], mapping[1]);
		}
		return value;
		
	}

	/**
	 * Convert base64url back to base64.
	 * 
	 * @param str
	 * @return
	 */
	public static String unmapBase64UrlSafe(String str) {
		if (str == null) {
			return str;
		}
		String value = str;
		for (char[] mapping : BASE64_URL_SAFE_MAPPINGS) {
			value = value.replace(mapping[1], mapping[0]);
		}
		return value;
	}
	
	/**
	 * Encrypts a given string with the a given passphrase and a cipher.
	 * 
	 * @param passphrase
	 *            the passphrase to be used for encryption.
	 * @param str
	 *            the string to be encrypted.
	 * @return the encrypted string.
	 */
	public static String encrypt(String passphrase, String str) {
		String result = null;
		try {
			if ((passphrase != null) && (passphrase.length() > 0)) {
				// setup DESede objects
				SecretKey key = getCiphers(passphrase);
				result = encrypt(key, str);
			} else {
				result = encrypt(str);
			}
		} catch (Exception e) {
			log.error("Failed to encrypt string", e);
		}
		return result;
	}

	public static String encryptWithExceptions(String passphrase, String str) throws Exception {
		String result = null;

			if ((passphrase != null) && (passphrase.length() > 0)) {
				// setup DESede objects
				SecretKey key = getCiphers(passphrase);
				result = encryptWithExceptions(key, str);
			} else {
				result = encrypt(str);
			}
		return result;
	}

	/**
	 * Decrypts a given encrypted string with specified passphrase and cipher.
	 * Assumes the format of the passed value is
	 * "{<encryption-alg-id>}<encrypted-string>", which is the same as the
	 * output produced by encrypt().
	 * 
	 * @param passphrase
	 *            the passphrase to be used for decryption.
	 * @param str
	 *            the string to be decrypted.
	 * @return the decrypted string.
	 */
	public static String decrypt(String passphrase, String str) {
		String result = null;
		try {
			// setup DESede objects
			SecretKey key = getCiphers(passphrase);
			//No fallback for the passphrase 
			result = decrypt(key, null, str);
		} catch (Exception e) {
			log.error("Failed to decrypt string=" + str, e);
		}
		return result;
	}

	public static String decryptWithExceptions(String passphrase, String str) throws Exception {
		String result = null;
		// setup DESede objects
		SecretKey key = getCiphers(passphrase);
			//No fallback for the passphrase
			result = decryptWithExceptions(key, null, str);

		return result;
	}

	private static String encrypt(SecretKey key, String str) {
		log.trace("DesEncrypter.encrypt");
		if (str == null){
			return null;
		}
		try {
			byte[] utf8 = str.getBytes("UTF8");

			Cipher ecipher = Cipher.getInstance(CIPHERALGORITHM);
			ecipher.init(Cipher.ENCRYPT_MODE, key, algorithmParameters);

			// Encrypt
			byte[] enc = ecipher.doFinal(utf8);

			// Encode bytes to base64 to get a string
			return ENCRYPTION_PREFIX + Base64.getEncoder().encodeToString(enc);
		} catch (Exception e) {
			log.error("Could not encrypt the value", e);
		}

		return null;
	}

	private static String encryptWithExceptions(SecretKey key, String str) throws Exception {
		log.trace("DesEncrypter.encrypt");
		if (str == null){
			return null;
		}
		byte[] utf8 = str.getBytes("UTF8");

		Cipher ecipher = Cipher.getInstance(CIPHERALGORITHM);
		ecipher.init(Cipher.ENCRYPT_MODE, key, algorithmParameters);

		// Encrypt
		byte[] enc = ecipher.doFinal(utf8);

		// Encode bytes to base64 to get a string
		return ENCRYPTION_PREFIX + Base64.getEncoder().encodeToString(enc);
	}
	
	/**
	 * Decrypt the incoming string with key's passed. If its fails with key, and if fallbackKey is not null,
	 * it will attempt to decrypt with fallbackKey. 
	 * @param key
	 * @param fallbackKey
	 * @param str
	 * @return
	 */
	private static String decrypt(SecretKey key, SecretKey fallbackKey, String str) {
		String result = null;
		log.trace("DesEncrypter.decrypt:" + str);
		
		try {
			result = decryptWithExceptions(key, fallbackKey, str);
		} catch (Exception e) {
			log.error("Could not decrypt the value="+str+" - please check"
					+ " whether the system passphrase is correct.", e);
		}

		return result;
	}
	
	private static String decryptWithExceptions(SecretKey key, SecretKey fallbackKey, String str) throws Exception {
		String result = null;
		log.trace("DesEncrypter.decryptWithExceptions:" + str);
		if (str == null) {
			return null;
		}
		boolean encrypted = isEncrypted(str);
		if (encrypted) {
			// Decode base64 to get bytes
			String encryptedString = str.substring(ENCRYPTION_PREFIX.length());
			byte[] dec = Base64.getMimeDecoder().decode(encryptedString);
			Cipher dcipher = Cipher.getInstance(CIPHERALGORITHM);
			
			result = EncryptorUtilHelper.decryptWithFallback(dcipher, key,
					fallbackKey, algorithmParameters, dec)
					;
		} else {
			result = str;
		}

		return result;
	}
	

	/**
	 * This is to skip the encryption if the incoming string is encrypted/not
	 * 
	 * @param str
	 * @return true if incoming string is encrypted.
	 */
	public static boolean isEncrypted(String str) {
		if (str == null){
			return false;
		}
		return (str.startsWith(ENCRYPTION_PREFIX));
	}


	/*
	 *************************************************************************************** 
	 * Support for previous passphrase 
	 *	  
	 ***************************************************************************************
	 */
	private static SecretKey fallbackKey;

	static SecretKey getFallbackKey() throws Exception {
		log.info("EncryptorWithSunJCEUtil: Attempting to generate fallback key");
		SecretKey fallbackKey = null;
		
		String prevPassphrase = getWrapperUtil().getFallbackSysProperty(Passphrase);

		if (prevPassphrase != null) {
			log.info("EncryptorWithSunJCEUtil: Fallback passphrase is found. Generating key");
			fallbackKey = getCiphers(prevPassphrase);
		} else {
			log.info("EncryptorWithSunJCEUtil: Fallback passphrase is not found");
		}

		return fallbackKey;
	}

	static void setFallbackKey(SecretKey fallbackKey) {
		log.error("EncryptorWithSunJCEUtil: Setting fallbackey from outside is not permitted");
		EncryptorWithSunJCEUtil.fallbackKey = fallbackKey;
	}

	/*
	 *************************************************************************************** 
	 * Support for system properties
	 *	  
	 ***************************************************************************************
	 */


	/**
	 * Wrapper used to read the system and fallback passphrase properties.<br/>
	 * WARNING: This abstraction should be used only if you know what you are doing. 
	 *
	 * @return
	 */
	public static CorePrimeWrapperUtil getWrapperUtil() {
		return wrapperUtil;
	}

	/**
	 * Wrapper used to read the system and fallback passphrase properties.<br/>
	 * WARNING: This abstraction should be used only if you know what you are doing.  
	 */
	public static void setWrapperUtil(CorePrimeWrapperUtil wrapperUtil) {
		EncryptorWithSunJCEUtil.wrapperUtil = wrapperUtil;
	}
}
