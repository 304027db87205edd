/*
 * Adapts the static AES utility to the Encryptor interface: each method forwards its arguments
 * unchanged to the same-named static method, so instances hold no state and all share the keys
 * that utility loads once.
 */
package com.dallebex.core.utils;

/**
 * AES {@link Encryptor} on the SunJCE provider; gives the results of {@link AESEncryptorWithSunJCEUtil}.
 */
public class SunJCEAESEncryptor implements Encryptor {

	public String encrypt(String plainText) {
		return AESEncryptorWithSunJCEUtil.encrypt(plainText);
	}

	/**
	 * key is a passphrase hashed into a fresh key; null or empty falls back to the system key.
	 */
	public String encrypt(String key, String plainText) {
		return AESEncryptorWithSunJCEUtil.encrypt(key, plainText);
	}

	public String decrypt(String cipherText) {
		return AESEncryptorWithSunJCEUtil.decrypt(cipherText);
	}

	public String decrypt(String key, String cipherText) {
		return AESEncryptorWithSunJCEUtil.decrypt(key, cipherText);
	}

	/**
	 * key is the passphrase and password is the text to encrypt, despite its name.
	 */
	public String encryptWithExceptions(String key, String password) throws Exception {
		return AESEncryptorWithSunJCEUtil.encryptWithExceptions(key, password);
	}

	/**
	 * Here password is the ciphertext, and an empty key is hashed rather than replaced.
	 */
	public String decryptWithExceptions(String key, String password) throws Exception {
		return AESEncryptorWithSunJCEUtil.decryptWithExceptions(key, password);
	}

	public String encryptNoPrefix(String plainText) {
		return AESEncryptorWithSunJCEUtil.encryptNoPrefix(plainText);
	}

	public String decryptNoPrefix(String cipherText) {
		return AESEncryptorWithSunJCEUtil.decryptNoPrefix(cipherText);
	}

	public String encryptUrlSafe(String plainText) {
		return AESEncryptorWithSunJCEUtil.encryptUrlSafe(plainText);
	}

	public String decryptUrlSafe(String cipherText) {
		return AESEncryptorWithSunJCEUtil.decryptUrlSafe(cipherText);
	}

	public String encryptUrlSmsSafe(String plainText) {
		return AESEncryptorWithSunJCEUtil.encryptUrlSmsSafe(plainText);
	}

	public String decryptUrlSmsSafe(String cipherText) {
		return AESEncryptorWithSunJCEUtil.decryptUrlSmsSafe(cipherText);
	}

	/**
	 * The Base64 mapping comes from the DESede utility, which AESEncryptorWithSunJCEUtil itself
	 * also calls.
	 */
	public String mapBase64UrlSafe(String cipherText) {
		return EncryptorWithSunJCEUtil.mapBase64UrlSafe(cipherText);
	}

	public String unmapBase64UrlSafe(String cipherText) {
		return EncryptorWithSunJCEUtil.unmapBase64UrlSafe(cipherText);
	}

	public boolean isEncrypted(String value) {
		return AESEncryptorWithSunJCEUtil.isEncrypted(value);
	}
}
