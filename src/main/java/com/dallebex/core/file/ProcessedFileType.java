/*
 * Type-safe enumeration of processed file kinds, where each constant's id and name are the same
 * word. The static block puts every constant into a TreeMap keyed by id. get resolves an id and
 * falls back to FALLBACK ("Unknown") with an error log, and all lists the constants in id order.
 * readResolve keeps deserialized values identical to the registered constants.
 */
package com.dallebex.core.file;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;

public class ProcessedFileType implements Serializable {

    public static final Logger log = Logger.getLogger(ProcessedFileType.class);

    /**
     * ERROR is a separate file type and is not the fallback; only FALLBACK is returned for
     * unrecognised ids.
     */
    public static final ProcessedFileType FALLBACK = new ProcessedFileType("Unknown", "Unknown");

    public static final ProcessedFileType SMSC = new ProcessedFileType("Smsc", "Smsc");
    public static final ProcessedFileType TAP = new ProcessedFileType("Tap", "Tap");
    public static final ProcessedFileType MCCS = new ProcessedFileType("Mccs", "Mccs");
    public static final ProcessedFileType HLRLOG = new ProcessedFileType("HlrLog", "HlrLog");
    public static final ProcessedFileType TAX = new ProcessedFileType("Tax", "Tax");
    public static final ProcessedFileType INVOICE = new ProcessedFileType("Invoice", "Invoice");
    public static final ProcessedFileType ERROR = new ProcessedFileType("Error", "Error");

    /**
     * It is declared before the static block so the map exists when put runs during class
     * initialization.
     */
    private static Map cache = new TreeMap();

    static {
        put(FALLBACK);
        put(SMSC);
        put(TAP);
        put(MCCS);
        put(HLRLOG);
        put(TAX);
        put(INVOICE);
        put(ERROR);
    }

    private static void put(ProcessedFileType us) {
        // Registering the same id twice aborts class initialization.
        if (cache.containsKey(us.getId())) {
            throw new RuntimeException(ProcessedFileType.class.getName() + " Duplicate id: " + us.getId());
        }
        cache.put(us.getId(), us);
    }

    public static ProcessedFileType get(String id) {
        ProcessedFileType us;
        // Lookup is case-sensitive: get("Tap") returns TAP, but get("tap") logs and returns
        // FALLBACK. A null id throws NullPointerException from the TreeMap.
        if (cache.containsKey(id)) {
            us = (ProcessedFileType) cache.get(id);
        } else {
            log.error("Use fallback enum for unknown id=" + id);
            us = FALLBACK;
        }
        return us;
    }

    /**
     * Returns a read-only collection of all <code>ProcessedFileType</code>s, ordered by id.
     */
    public static Collection<ProcessedFileType> all() {
        // Ids sort as strings, giving Error, HlrLog, Invoice, Mccs, Smsc, Tap, Tax, Unknown, so
        // "Tap" precedes "Tax".
        return Collections.unmodifiableCollection(cache.values());
    }


    private String id;

    private String name;


    private ProcessedFileType(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Deserialization returns the registered instance for this id, or FALLBACK if the id is no
     * longer registered.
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProcessedFileType that = (ProcessedFileType) o;

        return id != null && id.equals(that.id);
    }

    @Override
    public int hashCode() {
        int result;
        result = (id != null ? id.hashCode() : 0);
        result = 29 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // This returns the id, so the string form matches the key get expects.
        return id;
    }
}
