/*
 * Implements a closed set of account statuses as a type-safe enum class whose instances are
 * registered in a static map keyed by their one-letter id. Lookups, JSON reading and Java
 * deserialization all go through get, so each id resolves to one shared instance, and unknown or
 * null ids resolve to FALLBACK. allValid offers the statuses that callers can choose, leaving out
 * FALLBACK and DELETED.
 */
package com.dallebex.core.acct;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;
import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonValue;

public class AcctStatus implements Serializable {

    private static final long serialVersionUID = 42L;

    //logging
    private static Logger log = Logger.getLogger(AcctStatus.class);

    //the statuses
    public static final AcctStatus FALLBACK   = new AcctStatus("F", "Unknown");
    public static final AcctStatus ACTIVE = new AcctStatus("A", "Active");
    public static final AcctStatus DELETED   = new AcctStatus("D", "Deleted");
    public static final AcctStatus INACTIVE   = new AcctStatus("I", "Inactive");

    //things to handle the enum stuff
    private static final Map cache = new TreeMap();

    //fields
    private String id;
    private String name;


    //statically loading all of the enums into the cache
    static {
        // This works only because cache is declared above this block: static initializers run in
        // textual order, and put would fail on a still-null map if the declaration came later.
        put(FALLBACK);
        put(ACTIVE);
        put(DELETED);
        put(INACTIVE);
    }



    //private because we want the cache to be the only access point
    private static void put(AcctStatus as){
       // A repeated id throws during class initialization, which makes the whole class unusable,
       // so each new constant needs a distinct id.
       if(cache.containsKey(as.getId())){
           throw new RuntimeException(AcctStatus.class.getName() + " Duplicated id: " + as.getId());
       }
       cache.put(as.getId(), as);
    }

    @JsonCreator
    public static AcctStatus get(String id){
        AcctStatus as;
       // Unknown and null ids are logged and mapped to FALLBACK instead of failing. For example,
       // get("X") returns the status with id F, while get("F") returns the same instance without
       // logging.
       if(id == null || !cache.containsKey(id)){
           log.error("Use fallback enum for unknown id="+id );
           as = FALLBACK;
       }else{
           
           as = (AcctStatus) cache.get(id);
       }
        return as;
    }

    public static Collection<AcctStatus> all(){
        // The map is a TreeMap, so this read-only view lists the statuses sorted by id: A, D, F,
        // I.
        return Collections.unmodifiableCollection(cache.values());
    }

    public static Collection<AcctStatus> allValid(){
        // Copying into a new HashMap keeps the shared cache intact while two entries are removed,
        // leaving ACTIVE and INACTIVE in no set order.
        HashMap hm = new HashMap(cache);
        hm.remove(FALLBACK.getId());
        hm.remove(DELETED.getId());
        return Collections.unmodifiableCollection(hm.values());
    }

    //private ctor
    private AcctStatus(String id, String name) {
        this.id = id;
        this.name = name;
    }


    /**
     * Swaps a deserialized copy for the cached instance, so identity comparisons such as status ==
     * ACTIVE still hold after serialization.
     */
    Object readResolve(){
        return get(this.id);
    }


    @JsonValue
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

        AcctStatus that = (AcctStatus) o;

        // Equality depends on the id alone.
        return id != null && id.equals(that.id);
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 29 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return id;
    }
}
