/*
 * Placeholder for both search client interfaces: each of its three methods throws a
 * RuntimeException instead of indexing or querying, so a caller fails at the first index or query
 * call.
 */
package com.dallebex.service.search.client;

import com.dallebex.core.db.SolrIndexEnabled;
import com.dallebex.core.search.SearchExpression;

import java.util.List;
import java.util.Map;

/**
 * Implementing both interfaces lets one instance stand in wherever either client type is expected.
 */
public class StubSearchClient implements IndexingManagerSearchClient, QueryManagerSearchClient {
    @Override
    public void addOrUpdateOneboxDocument(Map<String, SolrIndexEnabled> docs) {
        throw new RuntimeException("Application must load appropriate Spring Config to index document using SearchClient");
    }

    @Override
    public void executeOneboxCompareQuery(List<Long>otherSimIds, List<SearchExpression> searchExpressions) {
        throw new RuntimeException("Application must load appropriate Spring Config to query document using SearchClient");
    }

    @Override
    public List<Long> executeOneboxQuery(List<SearchExpression> searchExpressions) {
        throw new RuntimeException("Application must load appropriate Spring Config to query document using SearchClient");
    }
}
