/*
 * Picks one of two encryptors by cipher type, logs the choice, and returns a shared instance.
 */
package com.dallebex.core.utils;

import org.apache.log4j.Logger;

/**
 * Returns one of potentially multiple instances of encryptors.
 *
 */
public class EncryptorFactory {

    /**
     * Both encryptors are created once when the class loads, so every caller gets the same
     * instance.
     */
    private static final SunJCEAESEncryptor sunJCEAESEncryptor = new SunJCEAESEncryptor();
    private static final SunJCEDESEncryptor sunJCEDESEncryptor = new SunJCEDESEncryptor();
    private static Logger log = Logger.getLogger(EncryptorFactory.class);

    public static final Encryptor getInstance(CipherType cipherType) {
        if (CipherType.AES.equals(cipherType)) {
            log.info("Returning SunJCE AES Encryptor");
            return sunJCEAESEncryptor;
        } else {
            // Any value other than AES, including null, gets the DES encryptor.
            log.info("Returning SunJCE DES Encryptor");
            return sunJCEDESEncryptor;
        }
    }

}
