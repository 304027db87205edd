package com.dallebex.core.db;

/**
 * Indicates which node delegate can carry the SolrIndexEnabled information.
 */
public interface SolrIndexEnabledNode {
    /**
     * Lets a node hand over the object that carries its Solr index data.
     */
    public SolrIndexEnabled getSolrIndexEnabled();
}
