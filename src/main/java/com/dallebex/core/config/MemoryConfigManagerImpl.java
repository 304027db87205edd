/*
 * Configuration manager whose values come from a map given at construction instead of a database.
 * The cache is filled once, and both refresh methods do nothing, so values change only through
 * updateConfig or addOrUpdate, which touch the cache alone. Lookup by id and search return null,
 * and add, update and delete do nothing.
 */
package com.dallebex.core.config;

import com.dallebex.core.search.OrderBy;
import com.dallebex.core.search.Pagination;
import com.dallebex.core.search.SearchExpression;

import java.util.List;
import java.util.Map;

public class MemoryConfigManagerImpl extends BaseConfigManagerImpl {
    private Map<String, String> configs;

    public MemoryConfigManagerImpl(Map<String, String> configs) {
        // configs must be set before loadCache, which calls populateCache to copy it into the
        // cache.
        this.configs = configs;
        loadCache(false);
    }

    @Override
    public Config getConfig(Long id) {
        return null;
    }

    @Override
    protected void populateCache(Map<String, String> cache) {
        cache.putAll(configs);
    }

    @Override
    public List<Config> search(List<SearchExpression> expressions, OrderBy orderBy, Pagination pag) {
        return null;
    }

    @Override
    public void add(Config object) {

    }

    @Override
    public void update(Config object) {

    }

    @Override
    public void addOrUpdate(String key, String value) {
        super.updateConfig(key, value);
    }

    @Override
    public void delete(Long configId) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public synchronized void refresh(boolean isAutoRefresh) {
        // won't do anything...
    }
}
