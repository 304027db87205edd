/*
 * Computes DES and triple-DES CBC checksums over hex-encoded messages and keys, with hex
 * conversion helpers. Each checksum pads the hex message with '0' characters to whole 8-byte
 * blocks, because the ciphers add no padding. It then encrypts the message and keeps the final
 * block as 16 hex characters. Any exception in the cipher steps is logged, and null is returned.
 */
package com.dallebex.core.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.apache.log4j.Logger;

public class SmsEncryptorUtil {

    private static Logger log = Logger.getLogger(SmsEncryptorUtil.class);
    
    private static IvParameterSpec iv = new IvParameterSpec(new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 });
    
    private static final String DESALGORITHM = "DES/CBC/NoPadding";
    
    private static final String TRIPLEDESSALGORITHM = "DESede/CBC/NoPadding";
    
    private final static String DES = "DES";
    
    private final static String TRIPLEDES = "DESede";

    
    
    //DES checksum: last 8 bytes of the CBC encryption, as hex
    public static String getDESChecksum(String msg, String key) {
        String retVal = null;
        try {
            Cipher ecipher = Cipher.getInstance(DESALGORITHM);
            SecretKeyFactory factory = SecretKeyFactory.getInstance(DES);
            DESKeySpec keySpec = new DESKeySpec(hexToBytes(key));

            ecipher.init(Cipher.ENCRYPT_MODE, factory.generateSecret(keySpec), iv);

            // Padding to a multiple of 16 hex characters gives whole 8-byte DES blocks; for
            // example, a 6-character message gains 10 zeros.
            msg = padMessageWithZeros(msg, 16);
            byte[] enc = ecipher.doFinal(hexToBytes(msg));
            if (enc != null) {
                retVal = bytesToHex(enc);
                int len = retVal.length();
                // The last 16 hex characters are the last CBC block, which depends on every
                // earlier block.
                retVal = retVal.substring(len - 16, len);
            }
        } catch (Exception e) {
            log.error(e);
        }
        return retVal;
    }

    //3DES checksum: last 8 bytes of the CBC encryption, as hex
    public static String get3DESChecksum(String msg, String key) {
        String retVal = null;

        // k1 -> k1+k1+k1
        if (key.length() == 16) {
            key = key + key + key;
        } // k1+k2 -> k1+k2+k1
        else if (key.length() == 32) {
            key = key + key.substring(0, 16);
        }

        // Keys are hex, so 48 characters make the 24 bytes DESede needs; any length other than 16,
        // 32 or 48 is rejected here.
        if (key.length() != 48) {
            log.error("Error 3DES key length is not 24");
            return null;
        }

        try {
            Cipher ecipher = Cipher.getInstance(TRIPLEDESSALGORITHM);
            SecretKeyFactory factory = SecretKeyFactory.getInstance(TRIPLEDES);
            DESedeKeySpec keySpec = new DESedeKeySpec(hexToBytes(key));

            ecipher.init(Cipher.ENCRYPT_MODE, factory.generateSecret(keySpec), iv);

            msg = padMessageWithZeros(msg, 16);
            byte[] enc = ecipher.doFinal(hexToBytes(msg));
            if (enc != null) {
                retVal = bytesToHex(enc);
                int len = retVal.length();
                retVal = retVal.substring(len - 16, len);
            }
        } catch (Exception e) {
            log.error(e);
        }
        return retVal;
    }

    public static String bytesToHex(byte[] data) {
        if (data == null) {
            return null;
        }
        int len = data.length;
        String str = "";
        for (int i = 0; i < len; i++) {
            // Masking with 0xFF maps a signed byte to 0..255, and values below 0x10 get a leading
            // zero, so byte -1 becomes FF and 5 becomes 05.
            str += (((data[i] & 0xFF) < 0x10) ? "0" : "") + java.lang.Integer.toHexString(data[i] & 0xFF);
        }
        return str.toUpperCase();
    }

    public static byte[] hexToBytes(String str) {
        if (str == null || str.length() < 2) {
            return null;
        } else {
            // Reads two characters per byte, so an odd trailing character is ignored; "FF" parses
            // to 255 and casts to byte -1.
            int len = str.length() / 2;
            byte[] buffer = new byte[len];
            int index = 0;
            for (int i = 0; i < len; i++) {
                buffer[i] = (byte) Integer.parseInt(str.substring(index, index + 2), 16);
                index += 2;
            }
            return buffer;
        }
    }

    private static String padMessageWithZeros(String msg, int div) {
        int tmp;
        int length = msg.length();
        float f = length;
        // Rounds the length up to the next multiple of div through float division; for example,
        // length 20 with div 16 gives ceil(1.25)*16 = 32, so 12 zeros are added.
        int maxLength = (int) Math.ceil(f / div) * div;
        int count = maxLength - length;

        for (int i = 0; i < count; i++) {
            msg += "0";
        }

        if (maxLength == msg.length()) {
            tmp = maxLength;
        } else {
            tmp = -1;
        }
        if (tmp == -1) {
            msg = null;
        }
        return msg;
    }
}
