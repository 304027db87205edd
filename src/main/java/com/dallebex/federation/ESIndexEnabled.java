package com.dallebex.federation;

/**
 * Marker interface. Entities whose fields need to be indexed in Elastic search should implement this interface
 */
public interface ESIndexEnabled {

}
