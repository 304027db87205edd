/*
 * A fixed, enum-like set of languages, each created once as a static constant and registered by id
 * in a static TreeMap at class load. Every entry carries an id, a display name and two further
 * codes. get falls back to ENGLISH for unknown ids, and getByName searches display names and
 * returns null when none match. Java deserialization resolves through readResolve to the
 * registered instance. Several entries share the third code (en and en_GB both use en_US), so only
 * the id identifies a language.
 */
package com.dallebex.core.preferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;

public class SupportedLanguage implements Serializable, Comparable {
    private static final Logger log = Logger.getLogger(SupportedLanguage.class);

    /**
     * The ids mix bare language codes and language_COUNTRY forms, and get needs the exact id, so
     * "en_US" is not an id and falls back to ENGLISH even though it appears here as a code.
     */
    public static final SupportedLanguage ENGLISH = new SupportedLanguage("en", "English", "en_US", "en_US");
    public static final SupportedLanguage ENGLISH_GB = new SupportedLanguage("en_GB", "English (UK)", "en_US", "en_GB");
    public static final SupportedLanguage PORTUGUESE_BR = new SupportedLanguage("pt", "Portuguese (BR)", "pt_BR", "pt_BR");
    public static final SupportedLanguage PORTUGUESE_EU = new SupportedLanguage("pt_PT", "Portuguese (PT)", "pt_BR", "pt_PT");
    public static final SupportedLanguage SPANISH_MX = new SupportedLanguage("es", "Spanish (MX)", "es", "es_MX");
    public static final SupportedLanguage SPANISH_EU = new SupportedLanguage("es_ES", "Spanish (ES)", "es", "es_ES");
    public static final SupportedLanguage GERMAN = new SupportedLanguage("de", "German", "de", "de");
    public static final SupportedLanguage FRENCH = new SupportedLanguage("fr", "French", "fr", "fr");
    public static final SupportedLanguage JAPANESE = new SupportedLanguage("ja", "Japanese", "ja", "ja");
    public static final SupportedLanguage RUSSIAN = new SupportedLanguage("ru", "Russian", "ru", "ru");
    public static final SupportedLanguage DUTCH = new SupportedLanguage("nl", "Dutch", "nl", "nl");
    public static final SupportedLanguage CHINESE_SIMPLE = new SupportedLanguage("zh_CN", "Chinese (Simple)", "zh_CN", "zh_CN");
    public static final SupportedLanguage CHINESE_TRADITIONAL = new SupportedLanguage("zh_TW", "Chinese (Traditional)", "zh_TW", "zh_TW");
    public static final SupportedLanguage INDONESIAN = new SupportedLanguage("in_ID", "Indonesian", "in", "in");
    public static final SupportedLanguage ITALIAN = new SupportedLanguage("it", "Italian", "it", "it");
    public static final SupportedLanguage THAI = new SupportedLanguage("th", "Thai", "th", "th");
    public static final SupportedLanguage SWEDISH = new SupportedLanguage("sv", "Swedish", "sv", "sv");
    public static final SupportedLanguage KOREAN = new SupportedLanguage("ko_KR", "Korean", "ko", "ko_KR");


    // the default for the platform, to be used when a preference has not been set.
    public static final String DEFAULT_LANGUAGE_ID = ENGLISH.getId();

    // a static map is used to avoid multiple objects equivalent by contents
    private static final Map cache = new TreeMap();

    static {
        // The put order differs from declaration order, which has no effect: the TreeMap orders by
        // id and all sorts by name. A duplicate id fails class initialization.
        put(ENGLISH);
        put(ENGLISH_GB);
        put(PORTUGUESE_EU);
        put(PORTUGUESE_BR);
        put(SPANISH_EU);
        put(SPANISH_MX);
        put(GERMAN);
        put(FRENCH);
        put(JAPANESE);
        put(RUSSIAN);
        put(CHINESE_SIMPLE);
        put(CHINESE_TRADITIONAL);
        put(DUTCH);
        put(INDONESIAN);
        put(ITALIAN);
        put(THAI);
        put(SWEDISH);
        put(KOREAN);
    }

    private static void put(SupportedLanguage lang) {
        if (cache.containsKey(lang.getId())) {
            throw new RuntimeException(SupportedLanguage.class.getName() + " Duplicated id: " + lang.getId());
        }

        cache.put(lang.getId(), lang);
    }

    /**
     * Example: get("es") returns SPANISH_MX, but get("es_MX") logs and returns ENGLISH, since
     * es_MX is only a locale code. A null id throws NullPointerException from the TreeMap.
     */
    public static SupportedLanguage get(String id) {
        SupportedLanguage lang;
        if (cache.containsKey(id)) {
            lang = (SupportedLanguage) cache.get(id);
        } else {
            log.error("Use fallback enum for unknown id=" + id);
            lang = ENGLISH;
        }

        return lang;
    }

    /**
     * Scans the values in id order with an exact, case-sensitive match: getByName("English (UK)")
     * returns ENGLISH_GB, while "english" or null returns null. Unlike get, there is no ENGLISH
     * fallback, so callers must check for null.
     */
    public static SupportedLanguage getByName(String languageName) {
        Collection<SupportedLanguage> languages = cache.values();
        for (SupportedLanguage language : languages) {
            if (language.getName().equals(languageName)) {
                return language;
            }
        }

        return null;
    }

    /*
     * @return a Collection that should be treated as unmodifiable
     */
    public static Collection<SupportedLanguage> all() {
        // The list is sorted by display name, not id, so "Chinese (Simple)" comes before "Dutch"
        // and "English".
        List languages = new ArrayList(cache.values());
        Collections.sort(languages);

        return Collections.unmodifiableCollection(languages);
    }

    private String id;
    private String name;
    private String sfLangId;
    private String sfLocaleId;

    private SupportedLanguage(String id, String name, String sfLangId, String sfLocaleId) {
        this.id = id;
        this.name = name;
        this.sfLangId = sfLangId;
        this.sfLocaleId = sfLocaleId;
    }

    /**
     * Keeps one instance per id across Java deserialization; an unregistered id becomes ENGLISH.
     */
    Object readResolve() {
        return get(id);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSfLangId() {
        return sfLangId;
    }

    public String getSfLocaleId() {
        return sfLocaleId;
    }

    public int compareTo(Object o) {
        SupportedLanguage that = (SupportedLanguage) o;
        return this.getName().compareTo(that.getName());
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            SupportedLanguage that = (SupportedLanguage) o;
            return id != null && id.equals(that.id);
        }
    }

    /**
     * Mixes id and name as 29 * id hash + name hash, which stays consistent with the id-only
     * equals because each id has a single name.
     */
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 29 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    public String toString() {
        return id;
    }
}
