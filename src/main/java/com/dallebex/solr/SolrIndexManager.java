package com.dallebex.solr;

import com.dallebex.core.DomainException;
import com.dallebex.core.db.SolrIndexEnabled;
import com.dallebex.core.search.BetweenExpression;
import com.dallebex.core.search.Pagination;
import com.dallebex.core.search.SearchExpression;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.List;
import java.util.Map;

import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrInputDocument;

/**
 * Centralized location for getting and adding items into the solr index
 *
 * @param <T>
 */
public interface SolrIndexManager<T extends SolrIndexEnabled> {

    /**
     * Returns matching IDs as Longs for a query given as a URL parameter string. The get methods
     * key results by String Solr IDs instead. Only URL and Solr server failures are declared here.
     */
    List<Long> getIDs(String urlParamString) throws MalformedURLException, SolrServerException;

    /**
     * Given a Map of object, the map keys being a solr ID, convert the each of the objects
     * to a SolrDocument and initiate the adding to the solr index
     *
     * @param item
     */
    void addToIndex(Map<String, T> item) throws IOException, SolrServerException, DomainException;

    /**
     * Given a Map of object, the map keys being a solr ID, convert the each of the objects
     * to a SolrDocument and initiate the adding to the solr index with the specified integer commitWithin in milliseconds
     *
     * @param item
     */
    void addToIndex(Map<String, T> item,
                    Integer commitWithin)
            throws IOException, SolrServerException, DomainException;

    /**
     * Given a Map of object, the map keys being a solr ID, convert the each of the objects
     * to a SolrDocument and initiate the adding to the solr index with the specified core
     * and integer commitWithin in milliseconds
     *
     * @param item
     */
    void addToIndex(String searchCoreName, Map<String, T> item,
                    Integer commitWithin)
            throws IOException, SolrServerException, DomainException;


    /**
     * Force an immediate hard commit to index
     * @throws IOException
     * @throws SolrServerException
     */
    void commit() throws IOException, SolrServerException;

    /**
     * Force an immediate hard commit to index specified by core name
     * @throws IOException
     * @throws SolrServerException
     */
    void commit(String searchCoreName) throws IOException, SolrServerException;

    /**
     * Convert onebox entity into a SolrDocument
     *
     * @throws DomainException
     */
    public SolrInputDocument createDocument(T item) throws DomainException;

    /**
     * Convert a SolrDocument into a onebox entity representation
     *
     * @param solrDocument
     * @return
     * @throws DomainException
     */
    public T createSolrIndexEnabledEntity(SolrDocument solrDocument) throws DomainException;

    /**
     * Get full text searchable fields for the given set names.
     *
     * @param setNames or empty/null for all sets
     * @return
     */
    Map<String,FullTextSearchField> getFullTextSearchFields(List<String> setNames);

    /**
     * Get all simple fields annotated with @SolrIndexField for the @T Entity
     * @return
     */
    Map<String,SolrIndexField> getSolrIndexFields();
    
    /**
     * Trigger a delta import on the Solr Server
     * @return is Delta Import Successful
     * @throws IOException
     * @throws SolrServerException
     */
    boolean deltaImport() throws IOException, SolrServerException;

    /**
     * Get a single SolrIndexEnabled Jasper Wireless item given the solrId
     *
     * @param solrId
     * @return
     * @throws MalformedURLException
     * @throws SolrServerException
     */
    T get(String solrId) throws MalformedURLException, SolrServerException, DomainException;

    /**
     * Single query get for multiple IDs returned as a map with the key being the SolrId
     *
     * @param solrIds
     * @return
     * @throws MalformedURLException
     * @throws SolrServerException
     * @throws DomainException
     */
    Map<String, T> get(List<String> solrIds) throws MalformedURLException, SolrServerException, DomainException;

    /**
     * Given an id and list of fields, return the SolrIndexableEnabled item in as a map with the id as the key
     *
     * @param id
     * @param fieldNames
     * @return
     * @throws MalformedURLException
     * @throws SolrServerException
     */
    Map<String, T> get(String id, List<String> fieldNames) throws MalformedURLException, SolrServerException, DomainException;

    /**
     * Given a list of field names and list of SearchExpressions and a list of BetweenExpression todo there is currently only support for "AND" combined searches
     *
     * @param fieldNames
     * @param searchExpressions
     * @param betweenExpressions
     * @return
     * @throws MalformedURLException
     * @throws SolrServerException
     */
    List<Long> getIDs(List<String> fieldNames, List<SearchExpression> searchExpressions, List<BetweenExpression> betweenExpressions) throws MalformedURLException, SolrServerException;

    /**
     * Given a list of field names and list of SearchExpressions and a list of BetweenExpression todo there is currently only support for "AND" combined searches
     *
     * @param fieldNames
     * @param searchExpressions
     * @param betweenExpressions
     * @param pagination
     * @return
     * @throws MalformedURLException
     * @throws SolrServerException
     */
    List<T> get(List<String> fieldNames, List<SearchExpression> searchExpressions,
                List<BetweenExpression> betweenExpressions, Pagination pagination) throws MalformedURLException, SolrServerException, DomainException;

    /**
     * Solr update URL for posting all Solr Updates/Adds of SolrDocuments
     *
     * @return
     */
    List<String> getSolrNodeUrls();
}
