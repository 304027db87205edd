/*
 * A fixed, enum-like set of currencies, each created once as a static constant and registered by
 * id in a static TreeMap during class initialization. get looks an id up and falls back to USD,
 * with an error log, when the id is unknown. Jackson deserializes a JSON string through get and
 * serializes through getId. Java deserialization goes through readResolve to get, so callers end
 * up holding the registered constants. all returns them sorted by name. A new currency needs both
 * a constant and a put call, because a constant that is never put is not found by get.
 */
package com.dallebex.core.preferences;

import com.dallebex.core.JasperStringEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;
import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonValue;

/**
 * A static map is used to avoid multiple objects equivalent by contents.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SupportedCurrency implements Serializable, JasperStringEnum, Comparable {
    private static final long serialVersionUID = 42L;
    private static final Logger log = Logger.getLogger(SupportedCurrency.class);

    public static final SupportedCurrency USD = new SupportedCurrency("USD", "USD", "$");
    public static final SupportedCurrency EUR = new SupportedCurrency("EUR", "EUR", "€");
    /**
     * The two-argument constructor leaves the symbol null; only USD, EUR and HKD carry one, so
     * getSymbol callers must handle null.
     */
    public static final SupportedCurrency GBP = new SupportedCurrency("GBP", "GBP");
    public static final SupportedCurrency NGN = new SupportedCurrency("NGN", "NGN");
    public static final SupportedCurrency BRL = new SupportedCurrency("BRL", "BRL");
    public static final SupportedCurrency CLP = new SupportedCurrency("CLP", "CLP");
    public static final SupportedCurrency MXN = new SupportedCurrency("MXN", "MXN");
    public static final SupportedCurrency CAD = new SupportedCurrency("CAD", "CAD");
    public static final SupportedCurrency JPY = new SupportedCurrency("JPY", "JPY");
    public static final SupportedCurrency CZK = new SupportedCurrency("CZK", "CZK");
    public static final SupportedCurrency AUD = new SupportedCurrency("AUD", "AUD");
    public static final SupportedCurrency RUB = new SupportedCurrency("RUB", "RUB");
    public static final SupportedCurrency ARS = new SupportedCurrency("ARS", "ARS");
    public static final SupportedCurrency EEK = new SupportedCurrency("EEK", "EEK");  // European currency
    public static final SupportedCurrency LTL = new SupportedCurrency("LTL", "LTL");  // European currency
    public static final SupportedCurrency LVL = new SupportedCurrency("LVL", "LVL");  // European currency
    public static final SupportedCurrency SGD = new SupportedCurrency("SGD", "SGD");
    public static final SupportedCurrency HKD = new SupportedCurrency("HKD", "HKD", "$"); // Uses same symbol as USD.
    public static final SupportedCurrency AED = new SupportedCurrency("AED", "AED");
    public static final SupportedCurrency SAR = new SupportedCurrency("SAR", "SAR");
    public static final SupportedCurrency SEK = new SupportedCurrency("SEK", "SEK");
    public static final SupportedCurrency DKK = new SupportedCurrency("DKK", "DKK");
    public static final SupportedCurrency NOK = new SupportedCurrency("NOK", "NOK");
    public static final SupportedCurrency GTQ = new SupportedCurrency("GTQ", "GTQ");
    public static final SupportedCurrency NZD = new SupportedCurrency("NZD", "NZD");
    public static final SupportedCurrency COP = new SupportedCurrency("COP", "COP");
    public static final SupportedCurrency IDR = new SupportedCurrency("IDR", "IDR");
    public static final SupportedCurrency PYG = new SupportedCurrency("PYG", "PYG");
    public static final SupportedCurrency SVC = new SupportedCurrency("SVC", "SVC");
    public static final SupportedCurrency HNL = new SupportedCurrency("HNL", "HNL");
    public static final SupportedCurrency BOB = new SupportedCurrency("BOB", "BOB");
    public static final SupportedCurrency CHF = new SupportedCurrency("CHF", "CHF");
    public static final SupportedCurrency CNY = new SupportedCurrency("CNY", "CNY");
    public static final SupportedCurrency ITL = new SupportedCurrency("ITL", "ITL");
    public static final SupportedCurrency THB = new SupportedCurrency("THB", "THB");
    public static final SupportedCurrency INR = new SupportedCurrency("INR", "INR");
    public static final SupportedCurrency KRW = new SupportedCurrency("KRW", "KRW");
    public static final SupportedCurrency NTD = new SupportedCurrency("NTD", "NTD");
    public static final SupportedCurrency MOP = new SupportedCurrency("MOP", "MOP");
    public static final SupportedCurrency KZT = new SupportedCurrency("KZT", "KZT");
    public static final SupportedCurrency ZAR = new SupportedCurrency("ZAR", "ZAR");
    public static final SupportedCurrency PEN = new SupportedCurrency("PEN", "PEN");
    public static final SupportedCurrency UAH = new SupportedCurrency("UAH", "UAH");

    // NOTE: Please add more fields here, if you add newly

    private static final Map cache = new TreeMap();

    static {
        // This block runs after the cache initializer above it, because static initializers run in
        // textual order; a put placed before the cache declaration would hit a null map. Put order
        // does not matter, since the TreeMap keys by id and all sorts by name. A duplicate id
        // throws here, which fails class initialization with ExceptionInInitializerError.
        put(USD);
        put(EUR);
        put(GBP);
        put(NGN);
        put(BRL);
        put(CLP);
        put(MXN);
        put(CAD);
        put(JPY);
        put(CZK);
        put(AUD);
        put(RUB);
        put(ARS);
        put(EEK);
        put(LTL);
        put(LVL);
        put(SGD);
        put(HKD);
        put(AED);
        put(SAR);
        put(SEK);
        put(DKK);
        put(NOK);
        put(GTQ);
        put(NZD);
        put(COP);
        put(IDR);
        put(PYG);
        put(SVC);
        put(HNL);
        put(BOB);
        put(CHF);
        put(CNY);
        put(ITL);
        put(THB);
        put(INR);
        put(KRW);
        put(NTD);
        put(MOP);
        put(KZT);
        put(ZAR);
        put(PEN);
        put(UAH);
        // NOTE: Please add more fields here, if you add newly
    }

    private static void put(SupportedCurrency sc) {
        if (cache.containsKey(sc.getId())) {
            throw new RuntimeException(SupportedCurrency.class.getName() + " Duplicated id: " + sc.getId());
        }

        cache.put(sc.getId(), sc);
    }

    /**
     * The match is exact and case-sensitive: get("EUR") returns EUR, but get("eur") and get("XYZ")
     * both log and return USD. A null id throws NullPointerException from the naturally ordered
     * TreeMap instead of falling back.
     */
    @JsonCreator
    public static SupportedCurrency get(String id) {
        SupportedCurrency sc;
        if (cache.containsKey(id)) {
            sc = (SupportedCurrency) cache.get(id);
        } else {
            log.error("Use fallback enum for unknown id=" + id);
            sc = USD;
        }

        return sc;
    }

    /*
     * @return a Collection that should be treated as unmodifiable
     */
    public static Collection<SupportedCurrency> all() {
        // The values are copied into a fresh list so that sorting never touches the cache. Names
        // equal ids here, so the order is alphabetical by code, from AED to ZAR.
        List currencies = new ArrayList(cache.values());
        Collections.sort(currencies);

        return Collections.unmodifiableCollection(currencies);
    }

    private String id;
    private String name;
    private String symbol;

    private SupportedCurrency(String id, String name) {
        this(id, name, null);
    }

    private SupportedCurrency(String id, String name, String symbol) {
        this.id = id;
        this.name = name;
        this.symbol = symbol;
    }

    /**
     * Replaces each deserialized copy with the registered instance for its id, keeping one object
     * per id; an id no longer registered resolves to USD.
     */
    Object readResolve() {
        return get(id);
    }

    @JsonValue
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSymbol() {
        return symbol;
    }

    /**
     * Orders by name, the field that all sorts on; comparing with a non-SupportedCurrency throws
     * ClassCastException.
     */
    public int compareTo(Object o) {
        SupportedCurrency that = (SupportedCurrency) o;
        return this.getName().compareTo(that.getName());
    }

    /**
     * Equality depends on id alone. It agrees with hashCode, which also mixes in the name, only
     * because each id is paired with a single name in the constants above.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            SupportedCurrency that = (SupportedCurrency) o;
            return id != null && id.equals(that.id);
        }
    }

    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 29 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    /**
     * Returns the id, so logs and string concatenation show the currency code.
     */
    public String toString() {
        return id;
    }
}
