/*
 * Adapts the static DESede utility to the Encryptor interface: every method forwards its arguments
 * unchanged to the same-named method of EncryptorWithSunJCEUtil, so instances hold no state of
 * their own.
 */
package com.dallebex.core.utils;

/**
 * DESede {@link Encryptor} on the SunJCE provider; gives the results of {@link EncryptorWithSunJCEUtil}.
 */
public class SunJCEDESEncryptor implements Encryptor {

	public String encrypt(String plainText) {
		return EncryptorWithSunJCEUtil.encrypt(plainText);
	}

	public String encrypt(String key, String plainText) {
		return EncryptorWithSunJCEUtil.encrypt(key, plainText);
	}

	public String decrypt(String cipherText) {
		return EncryptorWithSunJCEUtil.decrypt(cipherText);
	}

	public String decrypt(String key, String cipherText) {
		return EncryptorWithSunJCEUtil.decrypt(key, cipherText);
	}

	/**
	 * password is the text to encrypt, despite its name; key is passed through as given.
	 */
	public String encryptWithExceptions(String key, String password) throws Exception {
		return EncryptorWithSunJCEUtil.encryptWithExceptions(key, password);
	}

	/**
	 * password here is the text to decrypt.
	 */
	public String decryptWithExceptions(String key, String password) throws Exception {
		return EncryptorWithSunJCEUtil.decryptWithExceptions(key, password);
	}

	public String encryptNoPrefix(String plainText) {
		return EncryptorWithSunJCEUtil.encryptNoPrefix(plainText);
	}

	public String decryptNoPrefix(String cipherText) {
		return EncryptorWithSunJCEUtil.decryptNoPrefix(cipherText);
	}

	/**
	 * The URL-safe and SMS-safe variants are whatever EncryptorWithSunJCEUtil does; no transform
	 * is applied in this class.
	 */
	public String encryptUrlSafe(String plainText) {
		return EncryptorWithSunJCEUtil.encryptUrlSafe(plainText);
	}

	public String decryptUrlSafe(String cipherText) {
		return EncryptorWithSunJCEUtil.decryptUrlSafe(cipherText);
	}

	public String encryptUrlSmsSafe(String plainText) {
		return EncryptorWithSunJCEUtil.encryptUrlSmsSafe(plainText);
	}

	public String decryptUrlSmsSafe(String cipherText) {
		return EncryptorWithSunJCEUtil.decryptUrlSmsSafe(cipherText);
	}

	/**
	 * These are the same mapping helpers SunJCEAESEncryptor calls, so both encryptors share one
	 * URL-safe mapping.
	 */
	public String mapBase64UrlSafe(String cipherText) {
		return EncryptorWithSunJCEUtil.mapBase64UrlSafe(cipherText);
	}

	public String unmapBase64UrlSafe(String cipherText) {
		return EncryptorWithSunJCEUtil.unmapBase64UrlSafe(cipherText);
	}

	public boolean isEncrypted(String value) {
		return EncryptorWithSunJCEUtil.isEncrypted(value);
	}
}
