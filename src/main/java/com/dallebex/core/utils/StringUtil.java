/*
 * Static helpers for checking, converting and formatting strings: length and character-class
 * validators, number, e-mail, IPv4 and IPv6 checks, IPv4 conversion between dotted and packed
 * forms, HTML cleanup and plain-text-to-HTML conversion, and joining and splitting helpers. All
 * methods are static and need no call order. Shared state is limited to precompiled patterns, a
 * collator and two date formatters, and each formatter is cloned before use. Most validators take
 * the same path: blank input (null or whitespace only) passes only when minLength is 0, then the
 * raw length is checked against the bounds, then the characters are checked.
 */
package com.dallebex.core.utils;

import com.google.common.base.Splitter;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.Collator;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.util.Assert;
import org.springframework.util.ReflectionUtils;
import org.springframework.validation.Errors;

public class StringUtil
{	
    private static final Logger log = Logger.getLogger( StringUtil.class );

    public static final String YES = "Yes";
    public static final String NO = "No";
    /**
     * Built once for the default locale at class load, so compareToCollated orders strings by that
     * locale's rules and not by UTF-16 code values.
     */
    private static final Collator COLLATOR = Collator.getInstance();
    /**
     * Matches one or more printable ASCII characters, space through tilde. isMatchingPattern uses
     * it when no pattern is given.
     */
    public static final String PATTERN_ASCII_32_126 = "[\\x20-\\x7E]+";
    /**
     * Matches a single character outside the printable ASCII range, so with
     * fetchMatchingCharacters it collects the offending characters.
     */
    public static final String PATTERN_NON_ASCII_32_126 = "[^\\x20-\\x7E]";
    /**
     * Each octet accepts 0 to 255 with no leading zero: 250-255, 200-249, 100-199, or an optional
     * non-zero digit before a digit. So "01" fails as an octet.
     */
    private static String ipv4RegExp="\\b(?:(?:25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(?:25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\b";
    
    // Characters allowed in the local part of an e-mail address
    public static final String VLC = "!#\\w\\$\\%\\&\\'\\*\\+\\-\\/\\=\\?\\^\\`\\{\\|\\}\\~";
    /**
     * The local part is either 1 to 64 allowed characters with no dot, or 3 to 64 characters that
     * may contain dots but do not start or end with one. The domain is either 1 to 255 letters and
     * digits, or 3 to 255 characters that may contain dots and hyphens between alphanumeric ends.
     * Because \w is in VLC, underscores count as allowed characters.
     */
    public static final String EMAIL_FORMAT = "(["+VLC+"]{1,64}|["+VLC+"]["+VLC+"\\.]{1,62}["+VLC+"])@([a-zA-Z0-9]{1,255}"+
            "|[a-zA-Z0-9][a-zA-Z0-9\\.\\-]{1,253}[a-zA-Z0-9])";
    
    /**
     * Full form only: exactly eight groups of one to four hex digits joined by single colons, with
     * no "::".
     */
    private static final Pattern IPV6_STND_PATTERN = Pattern
	.compile("^[0-9a-fA-F]{1,4}(:[0-9a-fA-F]{1,4}){7}$");

    /**
     * One "::" with up to six groups on each side, either side possibly empty, so "::" alone
     * matches. The regex alone would allow up to twelve groups, so the caller also caps the colon
     * count.
     */
    private static final Pattern IPV6_HEX_COMPRESSED_PATTERN = Pattern
	.compile("^(([0-9A-Fa-f]{1,4}(:[0-9A-Fa-f]{1,4}){0,5})?)" +
		"::" + "(([0-9A-Fa-f]{1,4}(:[0-9A-Fa-f]{1,4}){0,5})?)$");
    private static final char COLON_CHAR = ':';
    /**
     * A compressed address can have at most seven colons, because the full form has eight groups.
     */
    private static final int MAX_COLON_COUNT = 7;        	
    
    
    /**
     * Splits on commas, trims each piece and drops empty ones, so "a,, b " gives "a" and "b".
     */
    private static final Splitter SPLITTER = Splitter.on(',').trimResults().omitEmptyStrings();
    
    /**
     * Holds "null". The cast selects the Object overload, which returns "null"; the char[]
     * overload would throw on null.
     */
    private static final String nullStringLiteral = String.valueOf((Object) null);
    // Splits a string into consecutive groups of three characters
    private static final String IP_REGEX = "(?<=\\G.{3})";
    
    private static TimeZone PACIFIC_TIMEZONE = TimeZone.getTimeZone("America/Los_Angeles");;
    /**
     * A date-only formatter in the JVM default locale and default style. Its zone is fixed to
     * Pacific in the static block below.
     */
    private static DateFormat df = DateFormat.getDateInstance();
    /**
     * Month abbreviation, day, year, 24-hour time and zone name in parentheses. No zone is set
     * here, so it formats in the JVM default zone unless getDateStrWithTZ overrides that on its
     * copy.
     */
    private static SimpleDateFormat format = new SimpleDateFormat(
                                                 "MMM dd yyyy HH:mm:ss (z)");
    
    static {
	// Makes getDateStrWithPacificTZ independent of the JVM default zone.
	df.setTimeZone(PACIFIC_TIMEZONE);
    }
    
    public static boolean isEmpty( String s )
    {
        // Whitespace-only counts as empty, unlike String.isEmpty. Callers that pass isEmpty but
        // still have padding see the untrimmed length.
        return s == null || s.trim().length() == 0;
    }
    
    public static boolean isNotEmpty( String s )
    {
        return !isEmpty( s );
    }

    public static boolean isEmptyOrNullStringLiteral( String s )
    {
        // The comparison ignores case but does not trim, so "NULL" matches and " null " does not.
        return isEmpty( s ) || nullStringLiteral.equalsIgnoreCase( s );
    }
    
    /**
     * A null string or a null prefix gives false instead of throwing.
     */
    public static boolean startsWith(String str, String prefix) {
    	return ( str != null && prefix != null && str.startsWith(prefix) );
    }
    
    /**
     * A null string or a null suffix gives false instead of throwing.
     */
    public static boolean endsWith(String str, String suffix) {
    	return ( str != null && suffix != null && str.endsWith(suffix) );
    }
    
    /**
     * Returns the original unchanged when any argument is blank. That includes a whitespace-only
     * or empty newSubstring, so this method cannot delete text or replace it with spaces.
     */
    public static String replace(String original, String oldPattern, String newSubstring) {
        if (isNotEmpty(original) && isNotEmpty(oldPattern) && isNotEmpty(newSubstring)) {
            StringBuffer sb = new StringBuffer(original);
            int length = oldPattern.length();
            int startIdx = 0;
            // Each search goes on after the last replacement, so inserted text is not searched again.
            while((startIdx = sb.indexOf(oldPattern, startIdx)) >= 0) {
                sb.replace(startIdx, startIdx + length, newSubstring);
                // Skipping past the inserted text stops the loop from matching inside its own
                // output. replace("aaa", "a", "aa") gives "aaaaaa" and terminates.
                startIdx += newSubstring.length();
            }
            return sb.toString();
        }
        else {
            return original;
        }
    }
    
    
    // Replaces the placeholders {0}, {1}, ... with the given substrings
    public static String replace(String original, List<String> newSubstrings) {
	try {
            // Nothing is substituted when the list is null or empty, or when original is blank.
            if (isNotEmpty(original) && (newSubstrings != null) && newSubstrings.size() > 0) {

                for (int i = 0; i < newSubstrings.size(); i++) {

                    // Placeholders are replaced in index order, so text inserted for {0} that
                    // contains "{1}" is replaced again in the next pass. "{0}" with ["{1}", "x"]
                    // becomes "x". quoteReplacement keeps "$" and "\" in values literal.
                    original = original.replaceAll("\\{" + i + "\\}", Matcher.quoteReplacement(newSubstrings.get(i)));
                }
            }
        }
        catch (Exception e) {
            // Because original is reassigned inside the loop, a failure part way, such as a null
            // list element, returns the partly substituted text rather than the input.
            log.error("StringUtil.replace() failed, original=" + original +
                    ", newSubstrings=" + newSubstrings + ", ", e);
        }

        return original;
    }
    
    
    /**
     * A blank string passes only when minLength is 0, whatever maxLength is. Otherwise the
     * untrimmed length counts, so " ab " has length 4.
     */
    public static boolean isValidLength( String s, int minLength, int maxLength )
    {
        if ( isEmpty( s ) )
        {
            return minLength == 0;
        }
        return s.length() >= minLength && s.length() <= maxLength;
    }
    
    /**
     * Reports a global error, not a field error, and passes min and max as message arguments for
     * placeholders such as {0} and {1}. Valid input leaves errors untouched.
     */
    public static void isValidLength( String field, int minLength, int maxLength, Errors errors, String errorMsgKey )
    {
        if ( !isValidLength( field, minLength, maxLength ) )
        {
            Object[] args = new Integer[] { minLength, maxLength };
            errors.reject( errorMsgKey, args, null );
        }
    }
    
    /**
     * The pattern is compiled on every call and must match the whole string. Blank input returns
     * allowNull without being tested against the pattern.
     */
    public static boolean isMatchingPattern( String s, boolean allowNull, String pattern )
    {
        if ( pattern == null )
        {
            pattern = PATTERN_ASCII_32_126;
        }
        Pattern p = Pattern.compile( pattern );
        return isEmpty( s ) ? allowNull : p.matcher( s ).matches();
    }
    
    public static String fetchMatchingCharacters( String s, String pattern )
    {
        if ( pattern == null || isEmpty( s ) )
        {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        Pattern p = Pattern.compile( pattern );
        Matcher matcher = p.matcher( s );
        if (matcher != null) {
            while ( matcher.find() )
            {
                sb.append( matcher.group( 0 ) );
                sb.append( ',' );
            }
            
            if ( sb.length() > 0 )
            {
                // Drops the comma left after the last match.
                sb.deleteCharAt( sb.length() - 1 );
            }
            return sb.toString();
        } else {
        	return null;
        }
        
    }
    
    /**
     * Rejects '*' always and ',' unless commasOk. When innerSpacesOk is false, only whitespace
     * strictly inside the string is rejected, and leading or trailing whitespace is still
     * accepted.
     */
    public static boolean isSupportedText(String s, int minLength, int maxLength, boolean innerSpacesOk, boolean commasOk) {
        if (isEmpty(s)) {
            return minLength == 0;
        }
        else if (s.length() < minLength || s.length() > maxLength) {
            return false;
        }
        else {
            char[] chars = s.toCharArray();
            for (int i = chars.length - 1; i >= 0; i--) {
                char c = chars[i];
                if (c == '*') {
                    return false;
                }
                else if (!commasOk && c == ',') {
                    return false;
                }
                else if (!innerSpacesOk && Character.isWhitespace(c)) {
                    // Edge positions are exempt, so with innerSpacesOk false, " ab" passes but "a
                    // b" fails.
                    if (i != 0 && i != chars.length - 1) {
                        return false;
                    }
                }
            }
            return true;
        }
    }      
    
    /**
     * Commas are not allowed.
     */
    public static boolean isSupportedText(String s, int minLength, int maxLength, boolean innerSpacesOk) {
        return isSupportedText(s, minLength, maxLength, innerSpacesOk, false);
    }      
    
    /**
     * Inner spaces are allowed and commas are not.
     */
    public static boolean isSupportedText(String s, int minLength, int maxLength) {
        return isSupportedText(s, minLength, maxLength, true, false);
    }      

    /**
     * Letters and digits use Unicode rules, so accented letters pass. Whitespace at either end is
     * always rejected, and whitespace inside is accepted only when innerSpacesOk is true. With
     * innerSpacesOk true, "a b" passes and " ab" fails.
     */
    public static boolean isAlphaNumeric(String s, int minLength, int maxLength, boolean innerSpacesOk) {
        if (isEmpty(s)) {
            return minLength == 0;
        }
        else if (s.length() < minLength || s.length() > maxLength) {
            return false;
        }
        else {
            char[] chars = s.toCharArray();
            for (int i = chars.length - 1; i >= 0; i--) {
                char c = chars[i];
                if (!Character.isLetterOrDigit(c)) {
                    if (!innerSpacesOk || !Character.isWhitespace(c)){ 
                        return false;
                    }
                    else {
                        if (i == 0 || i == chars.length - 1) { 
                            return false;
                        }
                    }
                }
            }
            return true;
        }
    }

    /**
     * Any other character passes only if it is in allowedChars, including whitespace at either
     * end. Inner whitespace needs only innerSpacesOk. allowedChars is queried only once a
     * character other than a letter or digit is met, and the char is boxed to Character for
     * contains.
     */
    public static boolean isAlphaNumericWithAllowedChars(String s, int minLength, int maxLength,
                                                         List<Character> allowedChars, boolean innerSpacesOk) {
        if (isEmpty(s)) {
            return minLength == 0;
        }
        else if (s.length() < minLength || s.length() > maxLength) {
            return false;
        }
        else {
            char[] chars = s.toCharArray();
            for (int i = chars.length - 1; i >= 0; i--) {
                char c = chars[i];
                if (!Character.isLetterOrDigit(c)) {
                    if (!innerSpacesOk || !Character.isWhitespace(c)){

                        if(!allowedChars.contains(c))
                            return false;
                    }
                    else {
                        if ((i == 0 || i == chars.length - 1) && !allowedChars.contains(c)) {
                            return false;
                        }
                    }
                }
            }
            return true;
        }
    }

    /**
     * Same rules as isAlphaNumeric, but digits are rejected too.
     */
    public static boolean isAlpha(String s, int minLength, int maxLength, boolean innerSpacesOk) {
        if (isEmpty(s)) {
            return minLength == 0;
        }
        else if (s.length() < minLength || s.length() > maxLength) {
            return false;
        }
        else {
            char[] chars = s.toCharArray();
            for (int i = chars.length - 1; i >= 0; i--) {
                char c = chars[i];
                if (!Character.isLetter(c)) {

                    if (!innerSpacesOk || !Character.isWhitespace(c)){   	
                        return false;
                    }
                    else {

                        if (i == 0 || i == chars.length - 1) {
                            return false;
                        }
                    }
                }
            }
            return true;
        }
    }

    /**
     * Blank input returns !required without a range check. Long.parseLong accepts a leading '+' or
     * '-' but no surrounding whitespace, and a value outside the long range fails parsing, so both
     * return false.
     */
    public static boolean isNumeric(String s, long minValue, long maxValue, boolean required) {
        if (isEmpty(s)) {
            return !required;
        }
        long lv;
        try {
            lv = Long.parseLong(s);
        }
        catch (NumberFormatException nfe) {
            return false;
        }
        return lv >= minValue && lv <= maxValue;
    }
    
    /**
     * Accepts ASCII digits with an optional leading '-'. It rejects "+5", a lone "-" and non-ASCII
     * digits. There is no length limit, so the result may not fit in a long.
     */
    public static boolean isNumeric(String str) {
 	if (str == null) {
 	    return false;
 	}
 	int length = str.length();
 	if (length == 0) {
 	    return false;
 	}
 	int i = 0;
 	if (str.charAt(0) == '-') {
 		if (length == 1) {
 			return false;
 		}
 		i = 1;
 	}
 	for ( ; i < length; i++) {
 	    char c = str.charAt(i);
 	    // Only '0' to '9' lie strictly between '/' and ':' in ASCII.
 	    if (c <= '/' || c >= ':') {
 		    return false;
 	    }
 	}
 	return true;
     }
    
    /**
     * Same digit test as isNumeric, but any sign, including '-', is rejected.
     */
    public static boolean isNonNegativeNumeric(String str) {
 	if (str == null) {
 	    return false;
 	}
 	int length = str.length();
 	if (length == 0) {
 	    return false;
 	}
 	int i = 0;
 	for ( ; i < length; i++) {
 	    char c = str.charAt(i);
 	    if (c <= '/' || c >= ':') {
 		    return false;
 	    }
 	}
 	return true;
     }
    
    public static boolean isMmeString(String mmestring){
    	// The string must not be all digits and must contain both "mcc" and "mnc" in any case.
    	// isNumeric(null) is false, so null input reaches toLowerCase and throws
    	// NullPointerException.
    	if (!StringUtil.isNumeric(mmestring)  && mmestring.toLowerCase().contains("mcc") && mmestring.toLowerCase().contains("mnc") ) 
    		return true;
    	else return false;   	
    }
    
    
    // Returns "<mcc>|<mnc>" extracted from the "mccNNN" and "mncNNN" tokens of an MME name
    public static String getMccMncFromMme(String mme){
    	// mnc stays null if no mnc token is found, and appending a null StringBuffer writes
    	// "null", giving for example "345|null". Blank input returns "" with no separator. For
    	// "a.mnc012.mcc345.b" the result is "345|012".
    	StringBuffer mnc = null;
    	StringBuffer mcc = new StringBuffer();
    	String regex = "^\\d+$";
    	if (StringUtil.isNotEmpty(mme)){
    		String[] tokens = mme.split("\\.");
        	for (int i=0;i<tokens.length;i++){
        		// A token qualifies only if removing "mcc" or "mnc" leaves only digits. Several
        		// mcc tokens are concatenated, and for mnc the last token wins.
        		if (tokens[i].toLowerCase().contains("mcc") && tokens[i].toLowerCase().replace("mcc", "").matches(regex)) 
        			mcc.append(tokens[i].toLowerCase().replace("mcc", ""));
        		else if (tokens[i].toLowerCase().contains("mnc") && tokens[i].toLowerCase().replace("mnc", "").matches(regex))
        			mnc = new StringBuffer(tokens[i].toLowerCase().replace("mnc", ""));
        	}
        	mcc.append("|").append(mnc);
        	
    	}
    	return mcc.toString();
    }

    /**
     * Bounds are checked on the raw length before the regex, which is compiled on every call.
     */
    public static boolean isEmail(String s, int minLength, int maxLength) {
        if (isEmpty(s)) {
            return minLength == 0;
        }
        else if (s.length() < minLength || s.length() > maxLength) {
            return false;
        }
        else {
            Matcher m = Pattern.compile(EMAIL_FORMAT).matcher(s);
            return m.matches();
        }
    }
    
       
    public static boolean isMultipleEmails(String s, int minLength, int maxLength){
    	if (isEmpty(s)) {
            return minLength == 0;
        }
        else if (s.length() < minLength || s.length() > maxLength) {
            return false;
        }
    	String[] result = s.split(",");
    	for (int i=0; i<result.length; i++){
    		if (isEmail(result[i].trim(), Math.min(minLength, 1), maxLength) == false)
    			return false;
    	}
    	return true;
    }

    public static boolean isYesNo(String input) {
        // Case-sensitive and untrimmed, so "yes" and " Yes" fail. A blank input never equals "Yes"
        // or "No", so it fails too.
        return areStringsEquals(input, YES) || areStringsEquals(input, NO);
    }

    /**
     * Ignores case but does not trim, and null gives false.
     */
    public static boolean isYesNoIgnoreCase(String input) {
        if (input == null)
                return false;
        return input.equalsIgnoreCase("yes") || input.equalsIgnoreCase("no");
    }

    public static boolean parseBoolean(String input) {
            // Only the exact string "Yes" is true. Null, "yes" and anything else are false.
            return YES.equals(input);
    }
    
    public static boolean isTrueFalse(String input) {
        // Only lower-case "true" and "false" match, because that is what Boolean.toString returns.
        return areStringsEquals(input, Boolean.TRUE.toString()) || areStringsEquals(input, Boolean.FALSE.toString());
    }
    
    // Keeps at least the last character, so "000" becomes "0"
    public static String removeLeadingZeros(String str) {
	if (str == null) {
	    return null;
	}

	char[] chars = str.toCharArray();
	int index = 0;
	// Stops one character short of the end, so "0012" gives "12", "" stays "", and "-007" is
	// unchanged because '-' is not '0'.
	for ( ; (index < str.length() - 1) && (chars[index] == '0'); index++);
	return index == 0 ? str : str.substring(index);
    }
    
	/**
	 * Any two blank values are equal, so null equals "  ". Otherwise the comparison is exact and
	 * untrimmed, so "a" and "a " differ.
	 */
	public static boolean areStringsEquals(String str1, String str2) {
            if (isEmpty(str1)) {
                if (isEmpty(str2)) {
                    return true;
                }
                return false;
            }
		return str1.equals(str2);
	}
        
	/**
	 * Blank values are equal as in areStringsEquals. Otherwise case is ignored but whitespace is
	 * not.
	 */
	public static boolean equalsIgnoreCase(String str1, String str2) {
            if (isEmpty(str1)) {
                if (isEmpty(str2)) {
                    return true;
                }
                return false;
            }
            return str1.equalsIgnoreCase(str2);
	}
        
        

	public static String convertWordsToInitialCaps(String str, Collection<String> exceptions) {
		if (str == null){
			return null;
		}
		StringBuffer res = new StringBuffer(str);
		Pattern wordPattern = Pattern.compile("(\\w+)(?:\\W|$)");
		Matcher matcher = wordPattern.matcher(str);
		while (matcher.find()) {
                        if ((exceptions == null) || !exceptions.contains(matcher.group(1))) {
				int wordStart = matcher.start(1);
				int wordEnd = matcher.end(1);
				res.setCharAt(wordStart,
						Character.toUpperCase(res.charAt(wordStart)));
				for (int i = wordStart + 1; i < wordEnd; i++) {
					res.setCharAt(i, Character.toLowerCase(res.charAt(i)));
				}
			}
		}
		return res.toString();
        }
        
        
	/**
	 * With no exceptions, every word is capitalised.
	 */
	public static String convertWordsToInitialCaps(String str) {
            return convertWordsToInitialCaps(str, null);
        }
    
        // Packs a dotted IPv4 address into a long; null if an octet is out of range
        public static Long toIpAddressLong(String ipAddress) {
            // The count must be exactly 4, or an IllegalArgumentException is thrown. A non-numeric
            // token throws NumberFormatException, while an octet outside 0-255 returns null
            // instead of throwing.
            String addressParts[] = new String[4];
            StringTokenizer ipTokens = new StringTokenizer(ipAddress,".");
            long ipVal = 0;
            if(4 != ipTokens.countTokens()) {
                throw new IllegalArgumentException("Illegal IP address: " + ipAddress);
            }
            int i = 3;
            while(ipTokens.hasMoreTokens()){
                long part = Integer.parseInt(ipTokens.nextToken());
                if(part>255||part<0)
                    return null;
                ipVal = ipVal | ((part) << ((8*i)));
                i--;
            }
            return ipVal;
        }

        public static String toIpAddressWithNoLeadingZeros(String ipAddress)  {
            
            StringTokenizer ipTokens = new StringTokenizer(ipAddress, ".");
	    StringBuilder ipRectified = new StringBuilder();
	    if (4 != ipTokens.countTokens()) {
		throw new IllegalArgumentException("Illegal IP address: "
			+ ipAddress);
	    }
	    int i = 3;
	    while (ipTokens.hasMoreTokens()) {
		long part = 0;
		try {
		    part = Integer.parseInt(ipTokens.nextToken());
		} catch (NumberFormatException e) {
		    throw new IllegalArgumentException("Illegal IP address: "
			    + ipAddress);
		}
		if (part > 255 || part < 0)
		    throw new IllegalArgumentException("Illegal IP address: "
			    + ipAddress);
		ipRectified.append(part);
		// i counts the tokens left, so no dot follows the last octet.
		if (i > 0)
		    ipRectified.append('.');
		i--;
	    }
	    return ipRectified.toString();            
        }
        
    public static boolean isValidIpAddress(String ipAddress) {
	try {
	    Long l = toIpAddressLong(ipAddress);
	    if (l == null) {
		return false;
	    }
	    return true;
	} catch (Exception e) {
	    log.debug("Invalid IP Address: " + ipAddress);
	    return false;
	}
    }
    
    /**
     * The whole string must match ipv4RegExp, which is compiled on every call. Null input makes
     * the matcher throw NullPointerException.
     */
    public static boolean isValidInet4Address(String inet4Address) {
    	Pattern pattern=Pattern.compile(ipv4RegExp);
        Matcher matcher=pattern.matcher(inet4Address);
        return matcher.matches();
	}

        // Converts a packed IPv4 long back into dotted notation
        public static String toInetAddress(long ipAddress){
            try {
                long upperBytes = 0;
                byte bytes[] = new byte[4];
                for (int i = 3; i>=0; i--) {
                    // Shift binds looser than minus, so this is (ipAddress - upperBytes) >> 8i.
                    // Subtracting the bytes already taken isolates the next one. For 3232235786:
                    // 192, then (3232235786 - 3221225472) >> 16 = 168, then 266 >> 8 = 1, then 10.
                    long longByte = (new Double(Math.floor(ipAddress - Math.abs(upperBytes) >> (8*i)))).longValue();
                    // Casting 192 to a byte gives -64, but getByAddress reads only the bit
                    // pattern, so the address still prints as 192.168.1.10.
                    bytes[4 - i - 1] = (byte)longByte;
                    upperBytes += longByte << (8*i);
                }

                InetAddress inetAddress;
                // A four-byte array gives an IPv4 address without a name lookup.
                inetAddress = InetAddress.getByAddress(bytes);
                log.info("Long is " + ipAddress + " coverted IP is " + 
                        inetAddress.getHostAddress());
                return inetAddress.getHostAddress();

            } catch (UnknownHostException e) {
                    log.warn("Ip address could not be converted", e);
            }
            return null;
        }

    public static boolean isValidPassword(final String s, final int minLength, final int maxLength) 
    {
        if (isEmpty(s)) {
            return minLength == 0;
        }
        // Every character must be visible ASCII, so spaces and non-ASCII letters fail, and the
        // count must lie between minLength and maxLength. minLength must not exceed maxLength, or
        // compiling the repetition range throws.
        final Pattern p = Pattern.compile("^[\\p{Graph}&&[^\\s]]{"+minLength+","+maxLength+"}+$");
        return p.matcher(s).matches();

    }

    public static String maskedDisplay(String value)
    {
        // Any non-empty value, even " ", becomes a fixed "***" that hides its length. Null and ""
        // are returned as given.
        if (value != null && !value.isEmpty())
        {
            return "***";
        }
        return value;
    }

    /**
     * Blank elements are skipped with no separator, and the rest are not trimmed: ["a", null, " ",
     * "b"] gives "a,b". A null array gives "".
     */
    public static String getCommaConcatenated(String[] elements) {
	StringBuffer sb = new StringBuffer();
	if (elements != null) {
	    boolean first = true;
	    for (String elem : elements) {
		if (isNotEmpty(elem)) {
		    if (first) {
			first = false;
			sb.append(elem);
		    } else {
			sb.append(",").append(elem);
		    }
		}

	    }
	}
	return sb.toString();

    }

    /**
     * Null elements are written as "null". A null or empty array gives "".
     */
    public static String append(Object... objects) {
	StringBuffer sb = new StringBuffer();

	if (objects != null && objects.length > 0) {
	    for (Object elem : objects) {
		sb.append(elem);
	    }
	}
	return sb.toString();
    }

    /**
     * Unlike the String[] overload, nothing is skipped: (1, null, "") gives "1,null,". A String[]
     * argument binds to the more specific String[] overload, not to this one.
     */
    public static String getCommaConcatenated(Object... objects) {
	StringBuffer sb = new StringBuffer();
	if (objects != null && objects.length > 0) {
	    boolean first = true;
	    for (Object elem : objects) {
		if (first) {
		    first = false;
		    sb.append(elem);
		} else {
		    sb.append(",").append(elem);
		}
	    }
	}
	return sb.toString();

    }

    public static String trimtoMaxLength(String element, int maxLength) {

	// A negative maxLength fails the assertion with IllegalArgumentException. For "abcdef" and 3
	// the result is "abc".
	Assert.isTrue(maxLength >= 0);
	if (element != null && !element.isEmpty()
		&& element.length() > maxLength) {
	    return element.substring(0, maxLength);
	}
	return element;
    }

	public static String makeKey(Object... parts) {
		// commons-lang join writes null parts as empty strings, so ("a", null, "b") gives "a..b",
		// and a null array gives null.
		return org.apache.commons.lang.StringUtils.join(parts, ".");
	}
    
    public static String joinWithDelim(String delim, String...v) {
    	// The delimiter is used literally between elements, and null elements become empty
    	// strings.
    	return org.apache.commons.lang.StringUtils.join(v, delim);
    }
    
    public static String join(Object...v) {
    	// Elements are joined with no separator.
    	return org.apache.commons.lang.StringUtils.join(v);
    }

    
    public static String toHexString(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        final char[] hexArray = {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};
        char[] hexChars = new char[bytes.length * 2];
        int v;
        for ( int j = 0; j < bytes.length; j++ ) {
            // The mask turns a signed byte into 0-255 before indexing, so -1 gives "FF". {0x0A,
            // -1} gives "0AFF".
            v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);

    }
    
    
    public static String cleanHtmlContent(String htmlContent) {
        // Strips images, tables and divs as well as scripts and attributes.
        return cleanHtmlContent(htmlContent, true, true, true);
    }
    

    // Removes scripts, optionally images/tables/divs, and class, style and id attributes
    public static String cleanHtmlContent(String htmlContent, boolean stripImages, boolean stripTables, boolean stripDivs) {
        String result;
        
        if (htmlContent == null) {
            result = null;
        }
        else {
            // (?s) lets the body span lines, and the lazy match ends at the first closing tag, so
            // text between two script blocks survives. Case is ignored.
            result = htmlContent.replaceAll("(?i)(?s)<script[^>]*>.*?</script>", "");
            
            if (stripImages) {
                // Only the tags are removed, so text inside stripped tables and divs remains.
                result = result.replaceAll("(?i)(?s)<img[^>]*>", "");
                result = result.replaceAll("(?i)(?s)</img>", "");
            }
            
            if (stripTables) {
                result = result.replaceAll("(?i)(?s)<table[^>]*>", "");
                result = result.replaceAll("(?i)(?s)</table>", "");
                result = result.replaceAll("(?i)(?s)<tbody[^>]*>", "");
                result = result.replaceAll("(?i)(?s)</tbody>", "");
                result = result.replaceAll("(?i)(?s)<tr[^>]*>", "");
                result = result.replaceAll("(?i)(?s)</tr>", "");
                result = result.replaceAll("(?i)(?s)<td[^>]*>", "");
                result = result.replaceAll("(?i)(?s)</td>", "");
                result = result.replaceAll("(?i)(?s)<th[^>]*>", "");
                result = result.replaceAll("(?i)(?s)</th>", "");
            }

            if (stripDivs) {
                result = result.replaceAll("(?i)(?s)<div[^>]*>", "");
                result = result.replaceAll("(?i)(?s)</div>", "");
            }

            // Each pair handles one attribute: the first rule removes quoted values, the second
            // removes unquoted ones up to whitespace or '>'. One match takes a whole tag, so each
            // call removes at most one such attribute per tag. `<p class="x" id=y>` becomes `<p
            // >`.
            result = result.replaceAll("(?i)(?s)(<[^>]*)(class=[\"'][^\"']*[\"'])([^>]*>)", "$1$3");
            result = result.replaceAll("(?i)(?s)(<[^>]*)(class=[^\"'\\s>]+)([^>]*>)", "$1$3");

            result = result.replaceAll("(?i)(?s)(<[^>]*)(style=[\"'][^\"']*[\"'])([^>]*>)", "$1$3");
            result = result.replaceAll("(?i)(?s)(<[^>]*)(style=[^\"'\\s>]+)([^>]*>)", "$1$3");
            
            result = result.replaceAll("(?i)(?s)(<[^>]*)(id=[\"'][^\"']*[\"'])([^>]*>)", "$1$3");
            result = result.replaceAll("(?i)(?s)(<[^>]*)(id=[^\"'\\s>]+)([^>]*>)", "$1$3");
        }
        
        return result;
    }
    
    
    public static String htmlToText(String content) {
        String res = null;
        if (content != null) {
            res = content;
            // Tags are removed before entities are decoded, so "&lt;b&gt;" comes out as the text
            // "<b>" and is not stripped. The zero-width space is dropped, and a non-breaking space
            // becomes a normal space.
            String regex = "<(?:.|\\n)*?>";
            // Lazy matching removes each tag on its own, and (?:.|\n) lets a tag span lines. No
            // space replaces a tag, so "<p>x</p><p>y</p>" gives "xy".
            res = res.replaceAll(regex, "");
            res = StringEscapeUtils.unescapeHtml(res);
            res = res.replaceAll("\u200b", "");
            res = res.replaceAll("\u00a0", " ");
        }
        return res;
    }

    // Escapes the text, turns "&bull;" lines into <ul> lists and other line breaks into <br>
    public static String textToHtml(String textContent) {
        String res = null;
        if (textContent == null) {
            return null;
        }
        List<String> lines;
        ArrayList<String> resLines = new ArrayList<>();
        try {
            // Escaping comes first so the tags added below stay markup. It also turns a bullet
            // character into "&bull;", which isBulletedLine looks for. A typed "&bull;" becomes
            // "&amp;bull;" and stays plain text.
            String escaped = StringEscapeUtils.escapeHtml(textContent);
            // Lines are copied into a mutable list so they can be rewritten in place. A trailing
            // line break does not add an empty last line.
            lines = IOUtils.readLines(new StringReader(escaped));
            resLines.addAll(lines);

            boolean inList = false;
            for (int i=0; i<resLines.size(); i++) {
                String line = resLines.get(i);
                String nextLine = ((i+1)<resLines.size() ? resLines.get(i+1) : null);
                if (isBulletedLine(line)) {
                    if (!inList) {
                        line = "<ul>" + line;
                    }
                    line = line.replaceFirst("\\s*&bull;", "<li>");
                    // At the last line nextLine is null, which counts as not bulleted, so an open
                    // list is always closed.
                    if (!isBulletedLine(nextLine)) {
                        line = line + "</ul>";
                    }
                    inList = true;
                }
                else {
                    // The last line gets no <br>, so the output has no trailing break.
                    if ((i+1)<resLines.size()) {
                        line = line + "<br>";
                    }
                    inList = false;
                }
                resLines.set(i, line);
            }

            res = StringUtils.join(resLines, "\n");
        }
        catch (Exception e) {
            // On failure the unescaped input is returned, not partial HTML.
            log.error("Could not convert to HTML, returning original=" + textContent, e); 
            res = textContent;
        }
        
        return res;
    }

    private static boolean isBulletedLine(String line) {
        // Leading whitespace is allowed before "&bull;", and the rest of the line is free.
        return (line != null) && line.matches("\\s*&bull;.*");
    }
    
    public static int compareToCollated(String a, String b) {
    	return COLLATOR.compare(a,b);
    }
    
    /**
     * Unlike String.valueOf, null gives null rather than "null".
     */
    public static String valueOf(Object obj) {
	return obj == null ? null : obj.toString();
    }
    
    public static String truncate(String value, int length) {
	// length must not be negative when value is longer, or substring throws. There is no assertion
	// here, unlike trimtoMaxLength.
	if (value != null && value.length() > length) {
	    value = value.substring(0, length);
	}
	return value;
    }
    
    public static int hashCode(String value) {
    	// Null hashes to 0, so null and "" share a hash.
    	return value != null ? value.hashCode() : 0;
    }
    
    public static List<String> toSortedList(String csv) 
    {
        if (csv == null)
        {
            throw new IllegalArgumentException("csv=null");
        }
        
        List<String> items = new ArrayList<>();
        // Items are not trimmed and duplicates are kept. The sort is case-sensitive by UTF-16
        // code: "b,,a, c" gives " c", "a", "b".
        for (String item : csv.split(","))
        {
            if (!item.isEmpty())
            {
                items.add(item);
            }
        }
        Collections.sort(items);
        return items;
    }
    
    
    public static String toInfo(Object... values) {
        // Values are listed without names.
        return toInfo(null, values);
    }
    
    // Joins the non-blank values as "name=value" (or just "value") separated by ", "
    public static String toInfo(String[] names, Object[] values) {
        if (values != null) {
            StringBuilder list = new StringBuilder();
            // The index advances over skipped null or blank values too, so names stay aligned with
            // values. Names {"id", "name"} with values {5, " ", "x"} give "id=5, x". Nothing to
            // list gives null, not "".
            for (int i = 0; i < values.length; i++) {
                if (values[i] != null) {
                    String val = values[i].toString();
                    if (!StringUtils.isBlank(val)) {
                        if (list.length() > 0) {
                            list.append(", ");
                        }
                        if (names != null && i < names.length && !StringUtils.isBlank(names[i])) {
                            list.append(names[i] + "=" + val);
                        }
                        else {
                            list.append(val);
                        }
                            
                    }
                }
            }
            if (list.length() > 0) {
                return list.toString();
            }
        }

        return null;
    }
    
    public static boolean containsNonEnglishChars(String str){
        if(str.isEmpty()) {
            return false;
        }		 
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int asciiCode = chars[i];
            if (asciiCode >= 127) {
                return true;
            }
        }
        return false;
    }
    
    // Splits on the delimiter outside double quotes; null if the quotes are unbalanced
    public static String[] splitStrOnDelimitIgnoreInQuotes(String str, String delimiter) {
        // The delimiter splits only when an even number of quotes follows it, which means it is
        // outside quotes. a,"b,c",d gives a, "b,c" and d, with the quotes kept.
        String ignoreDelimiterInQuotesRegEx = (delimiter != null ? Pattern.quote(delimiter) : ",")
                + "(?=([^\\\"]*\\\"[^\\\"]*\\\")*[^\\\"]*$)";
        // Null input or an odd number of quotes gives null. A null delimiter means a comma, and
        // Pattern.quote makes any other delimiter literal, so "|" works. split drops trailing
        // empty pieces, so "a,b," gives two items.
        if(str != null && StringUtils.countMatches(str, "\"") % 2 == 0) {
            return str.split(ignoreDelimiterInQuotesRegEx);
        } else {
            return null;
        }
    }
    
    /**
     * Removes every literal occurrence. replaceStr must not be null, because String.replace throws
     * on null.
     */
    public static String removeString(String str, String replaceStr) {
        if(str == null) {
            return null;
        }
        return str.replace(replaceStr, "");
    }

    public static List<Long> splitCSVStringToListOfLongsIgnoreEmpty(String str)
    {
        // Comma-separated form of splitDSVStringToListOfLongsIgnoreEmpty.
        return splitDSVStringToListOfLongsIgnoreEmpty(str, ",");
    }

    public static List<Long> splitDSVStringToListOfLongsIgnoreEmpty(String str, String delimiter)
    {
        // Null arguments fail the assertions with IllegalArgumentException.
        Assert.notNull(delimiter);
        Assert.notNull(str);

        // Pieces are trimmed and empty ones dropped: " 1, ,2," gives [1, 2]. A non-numeric piece
        // throws NumberFormatException, and no partial list is returned.
        List<String> splits = Splitter.on(delimiter).trimResults().omitEmptyStrings().splitToList(str);
        List<Long> listOfLongs = new ArrayList<>(splits.size());
        for (String longString : splits) {
            listOfLongs.add(Long.parseLong(longString));
        }
        return listOfLongs;
    }

    public static List<String> splitStringToListIgnoreBlanks(String str, String delimiter)
    {
       // Returns null, not an empty list, for blank input. A whitespace-only delimiter such as " "
       // counts as blank and also gives null.
       if ( isEmpty( str ) || isEmpty( delimiter ) )
       {
          return null;
       }

       // Pieces are trimmed and empty ones dropped. Guava's splitToList returns an unmodifiable
       // list.
       return Splitter.on(delimiter).trimResults().omitEmptyStrings().splitToList(str);
    }
    
    public static String removeNonPrintableJsonCharacters(String s){
    	// Removes the Unicode line separator and paragraph separator characters, and leaves all
    	// other characters as they are.
    	return s == null ? null : s.replaceAll("[\u2028\u2029]", "");
    }
    
    public static Long longValueOrNull(String s) {
        try {
            // Long.valueOf throws NumberFormatException for null as well as for bad text, so both
            // give null. Whitespace is not trimmed, so " 5" gives null.
            return Long.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
    
    // Unwraps cells written as ="value" and trims every cell
    public static String[] parseCSVCell(String []elements)
    {
		Assert.notNull(elements, "CSV elements are null");

		// Matches '=' followed by a double-quoted run with no quote inside. The substring skips
		// '=' and the opening quote and drops the closing one, so ` ="00123" ` gives "00123". Text
		// outside the match is discarded. The array is changed in place and returned, and null
		// elements stay null.
		String regex = "([=]{1})" + "\"" + "([^\"]*)" + "\"";
		Pattern p = Pattern.compile(regex);

		for (int i = 0; i < elements.length; i++)
		{
			if (elements[i] != null)
			{
				Matcher m = p.matcher(elements[i]);

				if (m.find())
				{
					elements[i] = elements[i].substring(m.start()+2, m.end()-1);
				}

				elements[i] = elements[i].trim();
			}
		}
		return elements;
	}
    
    
    // Formats a 12-digit string such as "192168001001" as "192.168.001.001"
    public static String formateStringToIp(String rawIp)
    {
    	String ipDelimiter = ".";
    	String formatedIp = null;
    	
    	if (isEmpty(rawIp))
    	{
    		return formatedIp;
    	}
    	
    	// Trimming comes before the checks, so padded input such as " 192168001001 " is accepted.
    	rawIp = rawIp.trim();
    	
    	if(StringUtil.isNumeric(rawIp) && rawIp.length() == 12)
    	{
    		// Digits are only grouped: leading zeros stay and octet values are not checked here.
    		String[] ipTokens = rawIp.split(IP_REGEX);
    		
    		if(null != ipTokens && ipTokens.length == 4)
    		{
    			formatedIp = ipTokens[0] + ipDelimiter + ipTokens[1] + ipDelimiter + ipTokens[2] + ipDelimiter + ipTokens[3];
    		}
    	}
    	return formatedIp;
    }
    
    
    public static String bigDecimalToString(BigDecimal bd) {
        // toPlainString avoids exponent notation, so a value scaled as 1E+3 prints as "1000".
        return bd != null ? bd.toPlainString() : null;
    }
    
    public static BigDecimal stringToBigDecimal(String d) {
        // Uses the default locale's separators. parse reads the longest valid prefix, so "12abc"
        // gives 12 and "abc" gives null. setParseBigDecimal makes parse return a BigDecimal, so
        // the cast holds.
        DecimalFormat fmt = new DecimalFormat();
        fmt.setParseBigDecimal(true);
        
        BigDecimal bd = null;
        try {
            bd = d != null ? (BigDecimal) fmt.parse(d) : null;
        } catch (ParseException e) {
            bd = null;
        }
        return bd;
    }
    
    public static String getDateStrWithPacificTZ(Date date) {
		// DateFormat instances are not synchronized, so each call formats with its own clone,
		// which keeps the Pacific zone.
		return date == null ? null : ((DateFormat) df.clone()).format(date);
    }
    
    public static String getDateStrWithTZ(Date date, TimeZone zone) {
		if (date == null) {
			return null;
		}

		// The clone keeps the shared formatter's zone unchanged for other callers.
		SimpleDateFormat localFormat = (SimpleDateFormat) format.clone();
		if (zone != null) {
			// The zone is set on a copy of the shared formatter, so a call with a null zone uses
			// the default zone.
			localFormat.setTimeZone(zone);
		}

		return localFormat.format(date);
	}

    
    
    private static boolean isValidIPv6HexCompressedAddress(String input) {
        int colonCount = 0;

		// The regex allows six groups on each side of "::", so the count cap is needed:
		// "1:2:3:4::5:6:7:8" matches the regex but has 8 colons and is rejected.
		for (int i = 0; i < input.length(); i++) {
			if (input.charAt(i) == COLON_CHAR) {
				colonCount++;
			}
		}

		return colonCount <= MAX_COLON_COUNT
				&& IPV6_HEX_COMPRESSED_PATTERN.matcher(input).matches();
    }
    
    
    public static boolean isValidIPv6Address(String input) {
		// Either the full eight-group form or one "::" form. A dotted IPv4 tail or a zone suffix
		// matches neither pattern.
		return isValidv6StndAddress(input) || isValidIPv6HexCompressedAddress(input);
    }
    
	private static boolean isValidv6StndAddress(String input) {
		return IPV6_STND_PATTERN.matcher(input).matches();
    }
    
    public static boolean containsUpperCase(String str){
    	// Uses Unicode rules, so accented capitals count. Null input throws NullPointerException.
    	char [] chars = str.toCharArray();
    	for (int i = 0; i < chars.length; i++) {
    		if(Character.isUpperCase(chars[i])){
    			return true;
    		}
    	}
    	return false;
    }
    
    public static String convertByteArrayToString(Byte[] inputBytes) {
    	if(null != inputBytes) {
    		// Each Byte is unboxed, so a null element throws NullPointerException. The bytes are
    		// decoded with the platform default charset. A null array gives "".
    		byte[] bytes = new byte[inputBytes.length];
    		int j =0;
    		for (Byte b : inputBytes) {
    			bytes[j++] = b;
			}
    		return new String(bytes);
    	}
    	return "";
    }
    
    // Joins the value of the named field of every element, read by reflection
    public static String appendFieldValues(List list, String fieldName) {
    	StringBuilder stringBuilder = new StringBuilder();
    	// When the list check fails or fieldName is blank, nothing is read and the result is "".
    	if(!CollectionUtil.isNullOrEmpty(list) && !StringUtil.isEmpty(fieldName)) {
    		boolean firstElement = true;
    		for (Object object : list) {
    			// This runs outside the try, so a null element throws instead of being skipped.
    			Class clazz = object.getClass();
    			Field field = null;
    			try {
    				// Spring's findField also searches superclasses, and setAccessible allows
    				// reading private fields. Elements without the field are skipped. The value is
    				// read before the separator is written, so a failed read leaves no stray ", ".
    				// A null value prints as "null".
    				field = ReflectionUtils.findField(clazz, fieldName);
        			if (field != null) {
        				field.setAccessible(true);
        				Object value = field.get(object);
        				if (!firstElement) {
        					stringBuilder.append(", ");
        				}
        				stringBuilder.append(value);
        				firstElement = false;
        			}
				} catch (Exception e) {
					log.error("Exception occurred while appending field value", e);
				}
    		}
    	}
    	
		return stringBuilder.toString();
    }
    
    // True if the string starts with any of the comma-separated prefixes
    public static boolean startsWithAny(String queryStr, String prefixesStr) {
	if (!isEmpty(queryStr) && !isEmpty(prefixesStr)) {
	    // Prefixes are not trimmed, so "x, ab" does not match "abc". An empty piece, as in "x,,y",
	    // is a prefix of every string and matches any query.
	    String[] prefixes = prefixesStr.split(",");
	    for (int i = 0; i < prefixes.length; i++) {
		String searchString = prefixes[i];
		if(startsWith(queryStr, searchString)) {
		    return true; 
		}
	    }
	    return false;
	} else {
	    return false;
	}
   }
    
}
