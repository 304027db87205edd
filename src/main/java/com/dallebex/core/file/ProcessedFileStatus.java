/*
 * Type-safe enumeration of file processing statuses, each a fixed id and display name. The static
 * block registers every constant in a TreeMap keyed by id, so get finds them by id and all returns
 * them sorted by id. Unknown ids resolve to FALLBACK with an error log rather than failing.
 * readResolve swaps deserialized copies for the registered instance.
 */
package com.dallebex.core.file;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;

public class ProcessedFileStatus implements Serializable {

    public static final Logger log = Logger.getLogger(ProcessedFileStatus.class);

    public static final ProcessedFileStatus FALLBACK = new ProcessedFileStatus("F", "Unknown");

    public static final ProcessedFileStatus INPROGRESS = new ProcessedFileStatus("I", "In Progress");
    public static final ProcessedFileStatus ERROR = new ProcessedFileStatus("E", "Error");
    public static final ProcessedFileStatus PROCESSED = new ProcessedFileStatus("P", "Processed");
    public static final ProcessedFileStatus IGNORED = new ProcessedFileStatus("D", "Ignored");

    /**
     * This must stay declared before the static block: static initializers run in textual order,
     * and put would otherwise see a null map.
     */
    private static Map cache = new TreeMap();

    static {
        put(FALLBACK);
        put(INPROGRESS);
        put(ERROR);
        put(PROCESSED);
        put(IGNORED);
    }

    private static void put(ProcessedFileStatus us) {
        // A duplicate id throws during class initialization, so no two constants can share a
        // lookup key.
        if (cache.containsKey(us.getId())) {
            throw new RuntimeException(ProcessedFileStatus.class.getName() + " Duplicated id: " + us.getId());
        }
        cache.put(us.getId(), us);
    }

    public static ProcessedFileStatus get(String id) {
        ProcessedFileStatus us;
        // For example, get("P") returns PROCESSED, while get("X") logs and returns FALLBACK. A
        // null id throws NullPointerException, since a naturally ordered TreeMap rejects null
        // keys.
        if (cache.containsKey(id)) {
            us = (ProcessedFileStatus) cache.get(id);
        } else {
            log.error("Use fallback enum for unknown id=" + id);
            us = FALLBACK;
        }
        return us;
    }

    /**
     * Returns a read-only collection of all <code>ProcessedFileStatus</code>es, ordered by id.
     */
    public static Collection<ProcessedFileStatus> all() {
        // This is a live read-only view of the map values. With ids D, E, F, I, P the order is
        // IGNORED, ERROR, FALLBACK, INPROGRESS, PROCESSED.
        return Collections.unmodifiableCollection(cache.values());
    }


    private String id;

    private String name;


    private ProcessedFileStatus(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Deserialization maps back to the shared constant, so == comparisons keep working.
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

        ProcessedFileStatus that = (ProcessedFileStatus) o;

        // Equality is by id alone.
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
        // This returns the one-letter id, such as "P", not the display name.
        return id;
    }
}
