package com.dallebex.core.utils;

/**
 * Ciphers for which {@link EncryptorFactory} returns an {@link Encryptor}.
 */
public enum CipherType {
	AES, DES
}
