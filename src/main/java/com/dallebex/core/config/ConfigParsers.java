package com.dallebex.core.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Container class for the different config parsers.
 * 
 * 
 */
public class ConfigParsers {

    /**
     * Holds a configs parser for boolean values.
     * 
     * 
     */
    public static class BooleanParser implements ConfigParser<Boolean> {

        /**
         * Private so callers use the shared BooleanParser constant.
         */
        private BooleanParser() {
        }

        @Override
        public Boolean parse(String stringValue) throws RuntimeException {
            // Never throws: any value other than "true", ignoring case, gives false, so a caller's
            // default is not used for present values.
            return Boolean.parseBoolean(stringValue);
        }
    }

    /**
     * Holds a configs parser for config values of type integer.
     * 
     * 
     */
    public static class IntegerParser implements ConfigParser<Integer> {

        private IntegerParser() {
        }

        @Override
        public Integer parse(String stringValue) throws RuntimeException {
            // Throws NumberFormatException for empty input, surrounding spaces or values beyond
            // int range, such as 2147483648.
            return Integer.parseInt(stringValue);
        }
    }

    /**
     * Holds a config parser for config values of type enum.
     * 
     * 
     */
    public static class EnumParser<E extends Enum> implements ConfigParser<E> {

        private Class<E> enumClass;

        public EnumParser(Class<E> enumClass) {
            this.enumClass = enumClass;
        }

        @Override
        public E parse(String enumString) throws RuntimeException {
            // Case-sensitive exact match; an unknown name throws IllegalArgumentException.
            return (E) Enum.valueOf(enumClass, enumString);
        }
    }

    /**
     * Holds a config parser for config values that are comprised of a list of values of type E.
     * 
     * 
     */
    public static class ConfigListParser<E> implements ConfigParser<List<E>> {

        public ConfigListParser(ConfigParser<E> configParser, String separator) {
            this.configParser = configParser;
            this.separator = separator;
        }

        private ConfigParser<E> configParser;
        private String separator;

        @Override
        public List<E> parse(String listOfValues) throws RuntimeException {
            // separator is a regular expression, so a pipe must be escaped. A single unparsable
            // element fails the whole list.
            String[] arrayOfValues = listOfValues.split(separator);
            List<E> values = new ArrayList<E>();
            for (String valueString : arrayOfValues) {
                values.add(configParser.parse(valueString.trim()));
            }
            return values;
        }
    }

    /**
     * Holds a configs parser for config values of type long.
     *
     */
    public static class LongParser implements ConfigParser<Long> {

        private LongParser() {
        }

        @Override
        public Long parse(String stringValue) throws RuntimeException {
            return Long.parseLong(stringValue);
        }
    }

    /**
     * Holds a config parser for config values of type boolean.
     */
    public static final BooleanParser BooleanParser = new BooleanParser();
    /**
     * Holds a config parser for config values of type integer.
     */
    public static final IntegerParser IntegerParser = new IntegerParser();

    /**
     * Holds a config parser for config values of type long.
     */
    public static final LongParser LongParser = new LongParser();

    /**
     * Prevents class object creation
     */
    private ConfigParsers() {
    }
}
