package com.dallebex.core.db;

import java.util.Date;

/**
 * Interface or mark for DB Model that will carry information for Solr Index(index_key) update and full text search.
 */
public interface SolrIndexEnabled {

    /**
     * Holds the bean property name behind getDateOneBoxModified, so it must change if that
     * accessor is renamed.
     */
    String DATE_ONEBOX_MODIFIED = "dateOneBoxModified";

    /**
     * permanent source of truth, update-able, and unique for solr index synchronization
     *
     * @return solr field
     */
    public Date getDateOneBoxModified();

    /**
     * permanent source of truth, update-able, and unique for solr index synchronization
     *
     * @param dateOneBoxModified solr field
     */
    public void setDateOneBoxModified(Date dateOneBoxModified);

    /**
     * json string constructed according to DB fields, and used as SOLR index_key field (primary key for SOLR)
     */
    public String getSolrIndexKey();

    /**
     * Boxed Boolean, so callers must be ready for null as well as true and false.
     */
    public Boolean isSkipSolrIndexUpdate();

    public void setSkipSolrIndexUpdate(Boolean skipSolrIndexUpdate);

    public Long getDbPrimaryId();
}
