package com.dallebex.service.search.client;

import com.dallebex.core.search.SearchExpression;

import java.util.List;

/**
 * This interface represents various Query Manager search use cases 
 */
public interface QueryManagerSearchClient {

    /**
     * Allows cross application Client Query Manager functionality to be executed
     * @param otherSimIds
     * @param searchExpressions
     */
    void executeOneboxCompareQuery(List<Long> otherSimIds, List<SearchExpression> searchExpressions);
    
    /**
     * This method is used for executing a pure Solr query mimicking the Grid Screen query in Client Query Manager
     * @param searchExpressions
     * @return
     */
    List<Long> executeOneboxQuery(List<SearchExpression> searchExpressions);
        
}
