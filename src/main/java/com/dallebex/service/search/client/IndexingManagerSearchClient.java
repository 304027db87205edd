package com.dallebex.service.search.client;

import com.dallebex.core.db.SolrIndexEnabled;

import java.util.Map;

/**
 * Map keys are Solr IDs; the stub implementation throws on every call.
 */
public interface IndexingManagerSearchClient {

    /**
     * @param docs Object Map of Onebox Entities with the key being the SolrID that should be updated
     */
    void addOrUpdateOneboxDocument(Map<String, SolrIndexEnabled> docs);
}
