/*
 * Database-backed configuration manager that fills the inherited cache from ConfigDao rows and
 * exposes the cache operations over JMX. When the cache is populated, rows of env "default" load
 * first and rows of this manager's env overwrite them. The pod.dc.pairs value then widens the
 * static configEnvGroup with sibling data-centre names. Searches and upserts add an env IN filter
 * built from a locked copy of that group, so they reach rows of every env in it. setEnv must run
 * before the cache is populated, because both the env query and the parsing read env.
 */
package com.dallebex.core.config;

import com.dallebex.core.dal.ConfigDao;
import com.dallebex.core.search.OrderBy;
import com.dallebex.core.search.Pagination;
import com.dallebex.core.search.SearchExpression;
import com.dallebex.core.search.StringCsEqualExpression;
import com.dallebex.core.search.StringEqualExpression;
import com.dallebex.core.search.StringInExpression;
import com.dallebex.core.spring.NoAutoProxy;
import com.dallebex.core.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.jmx.export.annotation.ManagedAttribute;
import org.springframework.jmx.export.annotation.ManagedOperation;
import org.springframework.jmx.export.annotation.ManagedResource;
import org.springframework.util.Assert;

@ManagedResource(objectName = "Jasper:type=config,name=configManager",
        description = "Manages the dynamic configurations")
public class DbConfigManagerImpl extends BaseConfigManagerImpl implements NoAutoProxy {

    private final Logger logger = org.apache.log4j.Logger.getLogger(this.getClass());

    private static final String POD_DC_PAIRS = "pod.dc.pairs";

    /**
     * Shared by every instance: seeded with "default", grown by setEnv and by pod.dc.pairs
     * parsing, and never shrunk here. Writers lock on the set itself, and envGroupSnapshot copies
     * it under the same lock.
     */
    public static final HashSet<String> configEnvGroup = new HashSet<String>();

    static {
        configEnvGroup.add("default");
    }


    /**
     * Stored before the value is parsed, so an unchanged value is skipped on later cache loads
     * even if it matched no entry the first time.
     */
    private volatile String lastPodDcPairs;

    private String env;
    private String pod;
    private ConfigDao configDao;

    @Override
    protected void populateCache(Map<String, String> cache) {
        // Default rows go in first so that a key also defined for env replaces them, e.g. default
        // timeout=30 and env timeout=10 leave 10.
        List<Config> configs = getConfigs("default");
        for (Config config : configs) {
            cache.put(config.getKey(), config.getValue());
        }
        configs = getConfigs(env);
        for (Config config : configs) {
            cache.put(config.getKey(), config.getValue());
        }
        updateConfigEnvGroup(cache);
    }

    /**
     * Entries are split by ";", each a pod name optionally followed by ":" and comma-separated
     * DCs. With env "west" and value "podA:east,west;podB:north", the first entry lists west, so
     * "east" is added to the group and parsing stops.
     */
    private void updateConfigEnvGroup(Map<String, String> cache) {
        String podDcPairs = cache.get(POD_DC_PAIRS);
        if (podDcPairs == null) {
            logger.error("Show Stopper Here, There is no configuration for pod.dc.pairs, this is a required key!!");
            return;
        }

        if (lastPodDcPairs != null && lastPodDcPairs.equals(podDcPairs)) {
            return; // already configured
        }
        lastPodDcPairs = podDcPairs;

        // A value made only of separators, such as ";;", splits to an empty list.
        List<String> pods = Arrays.asList(podDcPairs.split(";"));
        if (pods == null || pods.isEmpty()) {
            logger.error("Show Stopper Here, the key pod.dc.pairs is not configured correctly, it is empty!!");
            return;
        }

        for (String pod : pods) {
            if (StringUtil.isEmpty(pod))
                continue;
            String[] pdcs = pod.split(":");
            String podName = pdcs[0].trim();
            // An entry without ":" is compared with env by its pod name; a match ends the parse
            // with nothing added.
            if (pdcs.length == 1) {
                if (env.equalsIgnoreCase(podName))
                    return;  // means only pod is configured, and it is current pod, leave this group no other DCs configured
                else
                    continue;
            }

            String[] dcs = pdcs[1].split(",");
            boolean isCurrentPod = false;
            for (String dc : dcs) {
                if (!StringUtil.isEmpty(dc) && env.equalsIgnoreCase(dc.trim())) {
                    isCurrentPod = true;
                    break;
                }
            }
            if (isCurrentPod) {
                // update the configEnvGroup with current pod
                for (String dc : dcs) {
                    // DC names are trimmed and lowercased, while setEnv adds env itself as given.
                    if (!StringUtil.isEmpty(dc) && !env.equalsIgnoreCase(dc.trim())) {
                        synchronized (configEnvGroup) {
                            configEnvGroup.add(dc.trim().toLowerCase());
                        }
                    }
                }
                return;
            }
        }

        // Reached only when no entry names env, either as a pod-only entry or among its DCs.
        logger.error("Show Stopper Here, the key pod.dc.pairs is not configured correctly for the current env!!");
    }

    /**
     * Exact env match ordered by configId, so for a key repeated within one env the highest
     * configId wins in populateCache.
     */
    private List<Config> getConfigs(String env) {
        StringEqualExpression envFilter = new StringEqualExpression("env");
        envFilter.setValue(env);
        List<SearchExpression> expressions = new ArrayList<SearchExpression>(2);
        expressions.add(envFilter);
        return configDao.search(expressions, new OrderBy("configId"), Pagination.allRows());
    }

    //=======================
    // MBean implementation
    //=======================
    @Override
    @ManagedAttribute(description = "Returns all the configurations as a key->value map")
    public Map<String, String> getAllConfigs() {
        return super.getAllConfigs();
    }

    @Override
    @ManagedOperation(description = "Reloads the configuration values (even for these disabled auto refresh keys) from the database - " +
            "dependent components (ex. messaging) will be notified and updated as well")
    public void refresh() {
        // false is the non-automatic flag, so per the operation description keys with auto refresh
        // disabled are reloaded as well.
        super.refresh(false);
    }

    @Override
    @ManagedOperation(description = "Enable auto-refresh for the given key, if the key has been enabled, nothing will happen")
    public void enableAutoRefresh(String key) {
        super.enableAutoRefresh(key);
    }

    @Override
    @ManagedOperation(description = "Disable auto-refresh for the given key, if the key has been disabled, nothing will happen")
    public void disableAutoRefresh(String key) {
        super.disableAutoRefresh(key);
    }

    @Override
    @ManagedOperation(description = "Query whether the auto-refresh is enabled for the given key")
    public boolean isAutoRefreshEnabled(String key) {
        return super.isAutoRefreshEnabled(key);
    }

    @Override
    @ManagedOperation(description = "Gets the value for the given configuration")
    public String getConfig(String key) {
        return super.getConfig(key);
    }

    @Override
    public Config getConfig(Long id) {
        return configDao.get(id);
    }

    @Override
    @ManagedOperation(description = "Updates the given configuration. Note that this will not be persisted to the database.")
    public void updateConfig(String key, String value) {
        // Only the cache changes; disabling auto refresh afterwards keeps a later automatic
        // refresh from replacing the value with the database one.
        super.updateConfig(key, value);

        // automatically disable refresh in this manager
        super.disableAutoRefresh(key);
    }

    //=======================
    // DAO methods
    //=======================
    public void setConfigDao(ConfigDao configDao) {
        this.configDao = configDao;
    }

    @Override
    public List<Config> search(List<SearchExpression> expressions, OrderBy orderBy, Pagination pag) {
        // The env filter is appended to the caller's list, so the list passed in must be
        // modifiable and gains an entry.
        addEnvFilter(expressions, envGroupSnapshot());

        return configDao.search(expressions, orderBy, pag);
    }

    @Override
    public void add(Config object) {
        configDao.add(object);
    }

    @Override
    public void update(Config object) {
        configDao.update(object);
    }

    @Override
    public void addOrUpdate(Config object) {
        // Every row with this key in any env of the group is updated, e.g. rows under default and
        // west both get the new value and type. Only when none exists is the given object
        // inserted, with whatever env it carries.
        List<SearchExpression> expressions = new ArrayList<SearchExpression>();
        StringEqualExpression idExpression = new StringEqualExpression("key", object.getKey());
        expressions.add(idExpression);
        addEnvFilter(expressions, envGroupSnapshot());

        List<Config> existing = configDao.search(expressions, new OrderBy("configId", true), Pagination.allRows());
        if (existing.size() > 0) {
            for (Config c : existing) {
                c.setValue(object.getValue());
                c.setConfigType(object.getConfigType());
            }
        } else {
            existing.add(object);
        }

        // All matched or new rows are saved in one DAO call before the cache is touched. The
        // following updateConfig is this class's override, so auto refresh is also disabled for
        // the key.
        configDao.addOrUpdateAll(existing);

        // update the cache
        updateConfig(object.getKey(), object.getValue());
    }

    /**
     * As addOrUpdate(Config), but a new row gets key, value and this manager's env.
     */
    @Override
    public void addOrUpdate(String key, String value) {
        List<SearchExpression> expressions = new ArrayList<SearchExpression>();
        StringEqualExpression idExpression = new StringEqualExpression("key", key);
        expressions.add(idExpression);
        addEnvFilter(expressions, envGroupSnapshot());

        List<Config> existing = configDao.search(expressions, new OrderBy("configId", true), Pagination.allRows());
        if (existing.size() > 0) {
            for (Config c : existing) {
                // Only value is copied onto existing rows; their config type stays as stored.
                c.setValue(value);
            }
        } else {
            Config config = new Config();
            config.setKey(key);
            config.setValue(value);
            config.setEnv(env);
            existing.add(config);
        }

        configDao.addOrUpdateAll(existing);

        // update the cache
        updateConfig(key, value);
    }

    private void addEnvFilter(List<SearchExpression> expressions, List<String> envs) {
        StringInExpression envFilter = new StringInExpression("env");
        envFilter.setValue(envs);
        expressions.add(envFilter);
    }

    /**
     * Copies under the lock so callers get a stable list while other threads add to the set.
     */
    private static List<String> envGroupSnapshot() {
        synchronized (configEnvGroup) {
            return new ArrayList<String>(configEnvGroup);
        }
    }

    @Override
    public HashSet<String> getAllEnvs() {
        // Returns the shared set itself, not a copy, so callers see later additions.
        return configEnvGroup;
    }

    @Override
    public void delete(Long configId) {
        // The DAO deletes by entity, so the row is loaded by id first.
        Config config = configDao.get(configId);
        configDao.delete(config);
    }

    public void setEnv(String env) {
        // Assert.notNull throws IllegalArgumentException for null.
        Assert.notNull(env);
        this.env = env;
        synchronized (configEnvGroup) {
            configEnvGroup.add(env);
        }
    }

    @Override
    public String getEnv() {
        return env;
    }

    @Override
    public String getPod() {
        return pod;
    }

    public void setPod(String pod) {
        this.pod = pod;
    }

    @Override
    public String getConfigFromDatabase(String key) {
        StringCsEqualExpression keyFilter = new StringCsEqualExpression("key");
        keyFilter.setValue(key);
        List<SearchExpression> expressions = new ArrayList<SearchExpression>(2);
        expressions.add(keyFilter);

        // No env filter is used, so the lowest-configId row for the key in any env wins; the
        // result is null when no row exists.
        List<Config> searchResult = configDao.search(expressions, new OrderBy("configId"), Pagination.allRows());
        return searchResult.size() > 0 ? searchResult.get(0).getValue() : null;
    }

}
