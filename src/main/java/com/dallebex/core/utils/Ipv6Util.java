package com.dallebex.core.utils;

import java.math.BigInteger;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class Ipv6Util {

    private static Logger log = Logger.getLogger(Ipv6Util.class);

    private static class Data {
        CharSequence sequence;
        int numParts = 0;
        int compStart = -1;
        int compEnd = 0;
    }

    public static final BigInteger IPV6_HOST_BITMASK = new BigInteger("0000000000000000ffffffffffffffff", 16);

    // regex for matching hex sequence, e.g. ::1:2:ef12:990:4355:54aa
    private static final Pattern SEQUENCE = Pattern
            .compile("((?<![0-9a-f])[0-9a-f]{1,4}(?![0-9a-f])|(?<!(^|:)):(?!(:|$))|(?<!:)::(?!:))+");

    // regex for matching compression, e.g. ::
    private static final Pattern COMPRESSION = Pattern.compile("::");

    // regex for matching expansion, e.g. :0:0:0:
    private static final Pattern EXPANSION = Pattern.compile("(^|:)0+(:0+)+(:|$)");

    // regex for matching hex part, e.g. ef12
    private static final Pattern PART = Pattern.compile("[0-9a-f]+");

    // regex for matching hex part that is not padded
    private static final Pattern UNPADDED_PART = Pattern.compile("(?<![0-9a-f])[0-9a-f]{1,3}(?![0-9a-f])");

    // regex for matching padding
    private static final Pattern PADDING = Pattern.compile("(?<![0-9a-f])0+(?=[0-9a-f])");

    // static IP address has first 64 bits set for the network prefix
    private static final int IPV6_STATIC_IP_PREFIX = 64;

    /**
     * convert full hex sequence to compressed form, e.g. 2001:db8:0:0:0:0:10:0 to 2001:db8::10:0
     *
     * @param address
     *            - the IPv6 address in full hex sequence
     * @return string representing IPv6 address in compressed hex form
     * @throws IllegalArgumentException
     *             if the passed in address is null, invalid hex sequence, or invalid compressed
     *             form
     */
    public static String toCompressed(String address) {
        if (address == null) {
            throw new IllegalArgumentException("address=null");
        }
        Data data = evaluate(address);
        removePadding(data);
        addCompression(data);
        return data.sequence.toString();
    }

    /**
     * convert compressed hex sequence to full padded form, e.g. 2001:db8::10:0 to
     * 2001:0db8:0000:0000:0000:0000:0010:0000
     *
     * @param address
     *            - the IPv6 address in compressed hex sequence
     * @return string representing IPv6 address in full hex form
     * @throws IllegalArgumentException
     *             if the passed in address is null, invalid hex sequence, or invalid compressed
     *             form
     */
    public static String toLong(String address) {
        if (address == null) {
            throw new IllegalArgumentException("address=null");
        }
        Data data = evaluate(address);
        removeCompression(data);
        addPadding(data);
        return data.sequence.toString();
    }

    /**
     * convert long sequence to storage form
     *
     * @param address
     *            - the IPv6 address in full form
     * @return string representing IPv6 address in storage form
     * @throws IllegalArgumentException
     *             if the passed in address is null or is not in the long format
     */
    public static String longToStorage(String address) {
        if (address == null) {
            throw new IllegalArgumentException("address=null");
        }
        if (address.length() != 39) {
            throw new IllegalArgumentException("address.length!=39: " + address);
        }
        char[] buf = new char[32];
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 4; j++) {
                buf[(i * 4) + j] = address.charAt((i * 5) + j);
            }
        }
        return new String(buf);
    }

    /**
     * convert storage sequence to long form
     *
     * @param address
     *            - the IPv6 address in storage form
     * @return string representing IPv6 address in long form
     * @throws IllegalArgumentException
     *             if the passed in address is null or is not in the storage format
     */
    public static String storageToLong(String address) {
        if (address == null) {
            throw new IllegalArgumentException("address=null");
        }
        if (address.length() != 32) {
            throw new IllegalArgumentException("address.length!=32: " + address);
        }
        char[] buf = new char[39];
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 4; j++) {
                buf[(i * 5) + j] = address.charAt((i * 4) + j);
            }
            if (i < 7)
                buf[(i * 5) + 4] = ':';
        }
        return new String(buf);
    }

    /**
     * evaluates the passed in (possibly compressed or un-padded) hex sequence
     *
     * @return data object with hex sequence, number of parts, compression start and end values
     * @throws IllegalArgumentException
     *             if the passed in address is invalid hex sequence or compressed form
     */
    private static Data evaluate(String address) {
        Data data = new Data();
        data.sequence = address.toLowerCase();

        if (!SEQUENCE.matcher(data.sequence).matches()) {
            throw new IllegalArgumentException("address invalid: " + address);
        }

        Matcher compMatcher = COMPRESSION.matcher(data.sequence);
        while (compMatcher.find()) {
            if ((data.compStart >= 0)) {
                throw new IllegalArgumentException("address invalid: " + address);
            }
            data.compStart = compMatcher.start();
            data.compEnd = compMatcher.end();
        }

        data.numParts = count(PART.matcher(data.sequence));

        if (((data.compStart < 0) && (data.numParts < 8)) || (data.numParts > 8)
                || ((data.compStart >= 0) && (data.numParts > 7))) {
            throw new IllegalArgumentException("address invalid: " + address);
        }

        return data;
    }

    /**
     * compress sequence if it isn't already compressed
     *
     * @param data
     *            - contains the hex sequence to compress
     */
    private static void addCompression(Data data) {
        // do nothing if already compressed
        if (data.compStart < 0) {
            // find part of sequence that can be compressed the most
            Matcher expMatcher = EXPANSION.matcher(data.sequence);
            int start = -1;
            int end = 0;
            int numParts = 0;
            while (expMatcher.find()) {
                int expNumParts = count(PART.matcher(data.sequence.subSequence(expMatcher.start(),
                        expMatcher.end())));
                if (expNumParts > numParts) {
                    start = expMatcher.start();
                    end = expMatcher.end();
                    numParts = expNumParts;
                }
            }

            // remove the parts we want to compress
            if (start >= 0) {
                data.sequence = data.sequence.subSequence(0, start) + "::"
                        + data.sequence.subSequence(end, data.sequence.length());
            }
        }
    }

    /**
     * uncompress sequence
     *
     * @param data
     *            - contains the hex sequence to uncompress
     */
    private static void removeCompression(Data data) {
        if (data.compStart >= 0) {
            StringBuilder buf = new StringBuilder(39);
            if (data.compStart > 0) {
                buf.append(data.sequence.subSequence(0, data.compStart)).append(":");
            }
            buf.append("0000");
            for (int i = 0; i < (7 - data.numParts); i++) {
                buf.append(":0000");
            }
            if (data.compEnd < data.sequence.length()) {
                buf.append(":").append(data.sequence.subSequence(data.compEnd, data.sequence.length()));
            }
            data.sequence = buf;
        }
    }

    /**
     * add padding to the hex sequence
     *
     * @param data
     *            - contains the hex sequence to padding add to
     */
    private static void addPadding(Data data) {
        Matcher unpaddedPartMatcher = UNPADDED_PART.matcher(data.sequence);
        if (unpaddedPartMatcher.find()) {
            StringBuilder buf = new StringBuilder(39);
            int i = 0;
            do {
                buf.append(data.sequence.subSequence(i, unpaddedPartMatcher.start()));
                for (int j = 0; j < (4 - (unpaddedPartMatcher.end() - unpaddedPartMatcher.start())); j++) {
                    buf.append("0");
                }
                buf.append(data.sequence.subSequence(unpaddedPartMatcher.start(), unpaddedPartMatcher.end()));
                i = unpaddedPartMatcher.end();
            } while (unpaddedPartMatcher.find());
            buf.append(data.sequence.subSequence(i, data.sequence.length()));
            data.sequence = buf;
        }
    }

    /**
     * remove padding from the hex sequence
     *
     * @param data
     *            - contains the hex sequence to padding remove from
     */
    private static void removePadding(Data data) {
        data.sequence = PADDING.matcher(data.sequence).replaceAll("");
    }

    /**
     * count the number parts that match the regex pattern
     *
     * @param matcher
     *            - contains the hex sequence
     * @return int the number of parts
     */
    private static int count(Matcher matcher) {
        int num = 0;
        for (int i = 0; matcher.find(i); i = matcher.end()) {
            num++;
        }
        return num;
    }

    /**
     * converts IPv6 string address to BigInteger
     *
     * @param address
     *            any IPv6 string in compressed or long form
     * @return big integer representation of address
     */
    public static BigInteger toInteger(String address) {
        if (address == null) {
            throw new IllegalArgumentException("IPv6 address cannot be null");
        }
        return new BigInteger(longToStorage(Ipv6Util.toLong(address)), 16);
    }

    /**
     * converts big integer representation of ip address to compressed ipv6 address
     *
     * @param address
     *            big integer representation of address
     * @return compressed ipv6 string address
     */
    public static String toCompressed(BigInteger address) {
        if (address == null) {
            throw new IllegalArgumentException("IPv6 address cannot be null");
        }
        return toCompressed(storageToLong(String.format("%032x", address)));
    }

    /**
     * converts big integer representation of ip address to storage form address
     *
     * @param address
     *            big integer representation of address
     * @return storage form ipv6 string
     */
    public static String toStorage(BigInteger address) {
        if (address == null) {
            throw new IllegalArgumentException("IPv6 address cannot be null");
        }
        return String.format("%032x", address);
    }

    /**
     * check validity of a device IPv6Address
     *
     * @param ipv6Address
     *            - a hexadecimal string representing an IPv6 address
     * @return return true only if the ipv6 address is a valid device ip addresses
     */
    public static boolean isValidDeviceIpv6Address(String ipv6Address) {
        if (ipv6Address == null) {
            throw new IllegalArgumentException("IPv6 address cannot be null");
        }

        BigInteger ipv6AddressNumeric = Ipv6Util.toInteger(ipv6Address);
        return isValidDeviceIpv6Address(ipv6AddressNumeric);
    }

    /**
     * check validity of a device IPv6Address
     *
     * @param ipv6Address
     *            - a BigInteger numeric representation of an IPv6 numeric
     * @return return true only if the ipv6 address is a valid device ip addresses
     */
    public static boolean isValidDeviceIpv6Address(BigInteger ipv6Address) {
        if (ipv6Address == null) {
            throw new IllegalArgumentException("IPv6 address cannot be null");
        }
        return (ipv6Address.and(IPV6_HOST_BITMASK).equals(BigInteger.ZERO)) ? true : false;
    }

    /**
     * get the number of device IPv6 address in a range of addresses
     *
     * @param minIpAddress
     *            of the range
     * @param maxIpAddress
     *            of the range
     * @return return the number of device ip addresses within the range, to both extreme is inclusive.
     */

    public static BigInteger getDeviceIpv6AddressCount(BigInteger minIpAddress, BigInteger maxIpAddress) {
        if (minIpAddress == null || maxIpAddress == null) {
            throw new IllegalArgumentException("IPv6 address cannot be null");
        }

        return maxIpAddress.shiftRight(IPV6_STATIC_IP_PREFIX)
                .subtract(minIpAddress.add(IPV6_HOST_BITMASK).shiftRight(IPV6_STATIC_IP_PREFIX))
                .add(BigInteger.ONE);
    }

    /**
     * utilizes Inet6Address InetAddress.getByName to validate if an ip address is in the ipv6 format
     *
     * @param ipAddress
     *            - a string representing an IPv6 address
     * @return return true only if the ip address is in the ipv6 format
     */
    public static boolean isIPv6(String ipAddress) {
        boolean isIPv6 = false;
        if (ipAddress != null && ipAddress.indexOf(':') >= 0) {
            try {
                final InetAddress inetAddress = InetAddress.getByName(ipAddress);
                if (inetAddress instanceof Inet6Address) {
                    isIPv6 = true;
                }
            } catch (UnknownHostException e) {
                log.error("invalid IPv6 address=" + ipAddress, e);
            }
        }
        return isIPv6;
    }

    /**
     * check equality of two IPv6 addresses
     *
     * @param address1
     * @param address2
     * @return return true only if the two ipv6 addresses are equivalent
     */
    public static boolean isEqual(String address1, String address2) {
        return Objects.equals(toLong(address1), toLong(address2));
    }
}
