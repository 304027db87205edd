package com.dallebex.core.db;

import java.util.Date;

/**
 * ClearCache entities supply a method to get the simId, and dateModified from the entity. This interface
 * is used to identify potential entities that can be used to clear the "getLatestSim" query depending on 
 * the configuration property being set.
 *
 */
public interface ClearCache
{
    /**
     * Gets the sim id associated with this entity.
     * @return Returns the sim id of this entity.
     */
    Long getSimId();
    
    /**
     * Gets the last date that this entity was modified
     * @return Returns the date last modified for this entity.
     */
    Date getDateModified();
}
