/*
 * Decrypts a byte array with a primary key and, if that fails, retries with an optional fallback
 * key, returning UTF-8 text. decryptWithFallback calls decryptCore with the primary key, and on
 * any exception calls decryptWithFallbackKey, which logs its own failure and returns null. A null
 * result makes the primary exception rethrow. One Cipher instance serves both attempts.
 */
package com.dallebex.core.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.apache.log4j.Logger;

public class EncryptorUtilHelper {

	private static Logger log = Logger.getLogger(EncryptorUtilHelper.class);
	
	private static String decryptCore(Cipher cipher, SecretKey key,
			IvParameterSpec algorithmParameters, byte[] dec) throws Exception {
		// Re-initializing on each call is what lets the same Cipher be reused for the fallback
		// attempt.
		cipher.init(Cipher.DECRYPT_MODE, key, algorithmParameters);
		byte[] utf8 = cipher.doFinal(dec);
		// Decode using utf-8
		return new String(utf8, "UTF8");
	}

	private static String decryptWithFallbackKey(Cipher cipher,
			SecretKey fallbackKey, IvParameterSpec algorithmParameters,
			byte[] dec) {
		log.info("decryptWithFallbackKey: Going to try with fallback passphrase");
		String decryptedStr = null;

		// A null fallback key yields null, which the caller treats as failure.
		if (fallbackKey != null) {

			try {
				decryptedStr = decryptCore(cipher, fallbackKey,
						algorithmParameters, dec);
			} catch (Exception e) {
				// Just for information and we allow the execution flow (java)
				// of this method to be continued 
			log
						.error(
								"decryptWithFallbackKey: Fallback is failed to decrypt. Logging the exception for information",
								e);
			}

		} else {
			log.info("decryptWithFallbackKey: No fallback key exist. Continue the flow");
		}

		return decryptedStr;
	}

	public static String decryptWithFallback(Cipher cipher, SecretKey key,
			SecretKey fallbackKey, IvParameterSpec algorithmParameters,
			byte[] dec) throws Exception {
		String decryptedStr;

		try {
			decryptedStr = decryptCore(cipher, key, algorithmParameters, dec);
		} catch (Exception e) {
			decryptedStr = decryptWithFallbackKey(cipher, fallbackKey,
					algorithmParameters, dec);

			if (decryptedStr == null) {
				log.info("decryptWithFallback: Fallback is not available/failed. Proceeding with normal flow");
				// Rethrows the primary key's exception, not the fallback's, so callers see the
				// first failure.
				throw e;
			} else {
				log.info("decryptWithFallback: Fallback is able to decrypt the key.");
			}
		}

		return decryptedStr;
	}

}
