package com.dallebex.core.db;

/**
 * This class provides convenience methods for limiting data access to the objects associated with
 * the SHAREDReferenceObjectReferenced object. If you retrieve an hibernate entity with the SharedReferenceObjectSpecific class
 * as a target, make sure you use a SHAREDReferenceObjectRestriction that limits data access to a single SHAREDReferenceObjectReferencedID
 *
 */
public interface SharableMap<T extends Sharable> extends Persistent {

    /**
     * Returns the shared entity this mapping refers to; T must implement Sharable.
     */
    T getTarget();

}
