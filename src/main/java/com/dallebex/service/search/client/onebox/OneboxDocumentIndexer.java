/*
 * Single-method contract for adding an id, two id lists and named fields to an index.
 */
package com.dallebex.service.search.client.onebox;

import java.util.List;
import java.util.Map;

public interface OneboxDocumentIndexer {
    void addDocumentToIndex(Long id, List<Long> simIds, List<Long> otherSimIds, Map<String, Object> fields);
}
