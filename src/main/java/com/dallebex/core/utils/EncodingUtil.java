package com.dallebex.core.utils;

import com.dallebex.core.DomainException;

import org.springframework.util.Assert;

/**
 * Utility methods for encoding and decoding.
 *
 */
public class EncodingUtil {

    /**
     * Decodes message using the specified encoding. If encoding is BASE64, then message is assumed to be the encoded value of the
     * return value.
     *
     * @param message bytes encoded as an ascii (or UTF-8?) string
     * @return the decoded bytes if encoding is BASE64, otherwise simply message.getBytes()
     */
    public static byte[] decode(String message, String encoding) throws DomainException {
        Assert.notNull(message);

        if ("BASE64".equals(encoding)) {
            try {
                org.apache.commons.codec.binary.Base64 base64 = new org.apache.commons.codec.binary.Base64();

                return base64.decode(message.getBytes());
            } catch (Exception e) {
                throw new DomainException("Failed to decode, message=" + message
                        + ", encoding=" + encoding, e);
            }
        } else {
            return message.getBytes();
        }
    }

    /**
     * Encodes message using the specified encoding.
     */
    public static byte[] encode(byte[] message, String encoding) throws DomainException {
        Assert.notNull(message);

        if ("BASE64".equals(encoding)) {
            try {
                org.apache.commons.codec.binary.Base64 base64 = new org.apache.commons.codec.binary.Base64();
                return base64.encode(message);
            } catch (Exception e) {
                throw new DomainException("Failed to encode, message="
                        + new String(message) + ", encoding=" + encoding, e);
            }
        } else {
            return message;
        }
    }
}
