package com.dallebex.core.utils;

/**
 * Interface for encrypting and decrypting values needing such protection. Normal operations use the original
 * "encrypt" and "decrypt" methods.
 * <p/>
 * Special encryption and decryption methods are provided that return URL and SMS safe Base64 representations of the
 * encrypted values.
 *
 */
public interface Encryptor {

    String encrypt(String plainText);

    String encrypt(String key, String plainText);

    String decrypt(String cipherText);

    String decrypt(String key, String cipherText);

    String encryptWithExceptions(String key, String password) throws Exception;

    String decryptWithExceptions(String key, String password) throws Exception;

    /**
     * Encrypts without any prefix.
     */
    String encryptNoPrefix(String plainText);

    /**
     * Decrypts a value that was encrypted without any prefix.
     */
    String decryptNoPrefix(String cipherText);

    /**
     * Encrypts, encodes to Base64, and converts to URL safe Base64.
     */
    String encryptUrlSafe(String plainText);

    /**
     * Decrypts a URL safe Base64 cipher text.
     */
    String decryptUrlSafe(String cipherText);

    /**
     * Encrypts and returns a URL and SMS safe Base64 representation.
     */
    String encryptUrlSmsSafe(String plainText);

    /**
     * Decrypts a URL and SMS safe Base64 cipher text.
     */
    String decryptUrlSmsSafe(String cipherText);

    /**
     * Maps a standard Base64 encoded cipher text so that it can be sent via URL or SMS.
     */
    String mapBase64UrlSafe(String cipherText);

    /**
     * Converts a URL and SMS safe Base64 encoded cipher text back to standard Base64.
     */
    String unmapBase64UrlSafe(String cipherText);

    boolean isEncrypted(String value);

}
