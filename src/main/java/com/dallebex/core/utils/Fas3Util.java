/*
 * Formats values as fixed-width text fields and display strings: text is cut or right-padded with
 * spaces, whole numbers are left-padded with zeros, decimals become 18 characters with six implied
 * fraction digits, and amounts get '.' grouping with a ',' decimal mark. The decimal and amount
 * methods share three DecimalFormat instances built once in the static block. DecimalFormat is not
 * synchronized, so every method that uses them is static synchronized and locks on the class.
 */
package com.dallebex.core.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

public class Fas3Util {

    private static final Logger log = Logger.getLogger(StringUtil.class);

    private static DecimalFormat formatterNegativeNumber;
    private static DecimalFormat formatterPositiveNumber;
    private static DecimalFormat amountFormatter;
    private static BigDecimal zero;

    static {
        // one integer digit less than the positive format, leaving room for the sign
        String formatStringForNegative = "00000000000.000000";
        // Eleven integer digits plus six fraction digits; with the sign and without the dot, -1.5
        // becomes -00000000001500000, which is 18 characters like the positive form.
        formatterNegativeNumber = new DecimalFormat(formatStringForNegative,
                DecimalFormatSymbols.getInstance(Locale.US));
        String formatStringForPositive = "000000000000.000000";
        formatterPositiveNumber = new DecimalFormat(formatStringForPositive,
                DecimalFormatSymbols.getInstance(Locale.US));

        // Extra fraction digits are cut toward zero rather than rounded, so 1.2345678 keeps
        // 1.234567.
        formatterNegativeNumber.setRoundingMode(RoundingMode.DOWN);
        formatterPositiveNumber.setRoundingMode(RoundingMode.DOWN);

        // US based formatter with '.' as grouping and ',' as decimal separator
        amountFormatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        DecimalFormatSymbols symbols = amountFormatter
                .getDecimalFormatSymbols();
        symbols.setGroupingSeparator('.');
        symbols.setDecimalSeparator(',');
        amountFormatter.setDecimalFormatSymbols(symbols);
        // Exactly two fraction digits with the default half-even rounding, so 1234.567 prints as
        // 1.234,57.
        amountFormatter.setMinimumFractionDigits(2);
        amountFormatter.setMaximumFractionDigits(2);

        // Used only for the sign test in the BigDecimal overload of getDecimal186; compareTo
        // ignores scale, so 0.00 also counts as non-negative.
        zero = new BigDecimal(0d);
    }

    /**
     * Null or empty input gives all spaces; longer input is cut, so ("ab", 4) gives "ab  " and
     * ("abcdef", 4) gives "abcd".
     */
    public static String getAlphaNum(String s, Integer length) {
        if (null == s || s.length() == 0) {
            return getEmptyAlphaNum(length);
        }
        if (s.length() > length) {
            s = s.substring(0, length);
        }
        StringBuffer outputBuffer = new StringBuffer(length);
        outputBuffer.append(s);
        for (int i = s.length(); i < length; i++) {
            outputBuffer.append(" ");
        }
        return outputBuffer.toString();
    }

    public static String getEmptyAlphaNum(Integer length) {
        // A new char array holds '\0' in every slot, and each one is replaced by a space.
        return new String(new char[length]).replace("\0", " ");
    }

    /**
     * A null pInt makes the conversion throw; the error is logged, and the result is allowedLen
     * zeros.
     */
    public static String getInt(Integer pInt, Integer allowedLen) {
        String is = "";
        try {
            is = Integer.toString(pInt);

        } catch (Exception e) {
            log.error("Fas3Util error converting Integer", e);
        }
        if (is.length() > allowedLen) {
            throw new IllegalArgumentException("Number larger than allowedLen");
        }
        // The early return keeps the width from being zero, because "%00d" is not a valid format.
        if (is.length() == allowedLen) {
            return is;
        }
        // Writes a zero with the computed width, then the digits: (42, 5) uses "%03d%s" and gives
        // 00042. A sign stays after the padding, so (-5, 4) gives 00-5.
        return String.format("%0" + (allowedLen - is.length()) + "d%s", 0, is);
    }

    public static String getLong(Long pLong, Integer allowedLen) {
        String is = "";
        try {
            is = Long.toString(pLong);

        } catch (Exception e) {
            log.error("Fas3Util error converting Long", e);
        }
        if (is.length() > allowedLen) {
            throw new IllegalArgumentException("Number larger than allowedLen");
        }
        if (is.length() == allowedLen) {
            return is;
        }
        return String.format("%0" + (allowedLen - is.length()) + "d%s", 0, is);
    }

    /**
     * A null num is treated as "0", and the string is not checked for digits.
     */
    public static String getStrNum(String num, Integer len) {
        if (null == num) {
            num = "0";
        }
        if (num.length() > len) {
            throw new IllegalArgumentException("Number larger than allowedLen");
        }
        if (num.length() == len)
            return num;
        return String.format("%0" + (len - num.length()) + "d%s", 0, num);
    }

    /**
     * Keeps only the integer part, cut toward zero: 12.9 becomes "12.9" at scale 1, then "12";
     * -0.5 becomes "-0". A null input logs the error and returns zeros.
     */
    public static String getDouble(Double pDouble, Integer allowedLen) {
        String is = "";
        try {
            is = BigDecimal.valueOf(pDouble).setScale(1, RoundingMode.DOWN).toPlainString();
            is = is.substring(0, is.indexOf('.'));
        } catch (Exception e) {
            log.error("Fas3Util error converting Double", e);
        }
        if (is.length() > allowedLen) {
            throw new IllegalArgumentException("Number larger than allowedLen");
        }
        if (is.length() == allowedLen) {
            return is;
        }
        return String.format("%0" + (allowedLen - is.length()) + "d%s", 0, is);
    }

    public static synchronized String getDecimal186(Double d) {
        if (d < 0) {
            return removeDot(formatterNegativeNumber.format(d));
        }
        return removeDot(formatterPositiveNumber.format(d));
    }

    /**
     * The BigDecimal is formatted directly, so its exact value goes to the truncating format with
     * no detour through double.
     */
    public static synchronized String getDecimal186(BigDecimal bd) {
        if (bd.compareTo(zero) == -1) {
            return removeDot(formatterNegativeNumber.format(bd));
        }
        return removeDot(formatterPositiveNumber.format(bd));
    }

    private static String removeDot(String p) {
        StringBuilder sb = new StringBuilder(p);
        // Both patterns have fraction digits, so the formatted text always contains a '.' to
        // delete.
        sb.deleteCharAt(sb.indexOf("."));
        return sb.toString();
    }

    public static synchronized String printAmount(Double d) {
        return amountFormatter.format(d);
    }

    public static synchronized String printAmount(Long l) {
        return amountFormatter.format(l);
    }

    public static synchronized String printMB(Long sizeLong) {
        // Bytes are divided by 1048576, so 1572864 prints as 1,50.
        return amountFormatter.format((double) sizeLong / (1024 * 1024));
    }

    public static synchronized String printAmount(BigDecimal bd) {
        return amountFormatter.format(bd);
    }

    /**
     * 125 seconds gives "2:05"; minutes are not padded or capped, so 3725 gives "62:05".
     */
    public static String toMinutesAndSeconds(Long  seconds) {
        return String.format("%d:%02d", TimeUnit.SECONDS.toMinutes(seconds),
                  seconds - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.SECONDS.toMinutes(seconds))
        );
    }

}
