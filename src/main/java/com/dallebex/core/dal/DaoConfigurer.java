/*
 * Pushes two boolean settings, first-result pagination and secondary sorting, from the
 * ConfigManager into every DAO in a list. Spring injects the list, the manager and the two config
 * key names through the setters, then calls afterPropertiesSet. That method applies the current
 * values once and registers one listener per key. A later change to either key then reapplies both
 * flags to all DAOs, so the DAOs track live configuration without a restart.
 */
package com.dallebex.core.dal;

import com.dallebex.core.config.ConfigListener;
import com.dallebex.core.config.ConfigManager;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.InitializingBean;

/**
 * Configure all daos with the preferred settings
 *
 */
public class DaoConfigurer implements InitializingBean {

    private Logger log = Logger.getLogger(DaoConfigurer.class);

    private List<GenericDao> daoList;
    private ConfigManager configManager;
    private String useFirstResultPaginationKeyName;
    private String useSecondarySortByKeyName;

    /**
     * {@inheritDoc}
     */
    @Override
    public void afterPropertiesSet() throws Exception {
        configureDaos();
        // Both listeners run the same full reconfiguration, so a change to one key also rereads
        // the other key and resets both flags on every DAO.
        configManager.addListener(useFirstResultPaginationKeyName,
                new ConfigListener() {
                    @Override
                    public void configUpdated(String key, String oldValue, String newValue) {
                        configureDaos();
                    }
                });
        configManager.addListener(useSecondarySortByKeyName,
                new ConfigListener() {
                    @Override
                    public void configUpdated(String key, String oldValue, String newValue) {
                        configureDaos();
                    }
                });
    }

    private void configureDaos() {
       // A key with no value reads as false, so with no configuration both features stay off on
       // every DAO.
       boolean useFirstResultPagination = configManager.getConfigBoolean(useFirstResultPaginationKeyName, false);
       boolean useSecondarySortBy = configManager.getConfigBoolean(useSecondarySortByKeyName, false);
        log.info("Configuring DAOs to use useFirstResultPagination=" + useFirstResultPagination +
        ", useSecondarySortBy=" + useSecondarySortBy);
        // Every DAO in the list gets the same pair of flags; with an empty list the call only
        // logs.
        for (GenericDao dao : daoList) {
            dao.setUseFirstResultPagination(useFirstResultPagination);
            dao.setUseSecondarySortBy(useSecondarySortBy);
        }
    }

    public void setDaoList(List<GenericDao> daoList) {
        this.daoList = daoList;
    }

    public void setConfigManager(ConfigManager configManager) {
        this.configManager = configManager;
    }

    public void setUseFirstResultPaginationKeyName(String useFirstResultPaginationKeyName) {
        this.useFirstResultPaginationKeyName = useFirstResultPaginationKeyName;
    }

    public void setUseSecondarySortByKeyName(String useSecondarySortByKeyName) {
        this.useSecondarySortByKeyName = useSecondarySortByKeyName;
    }
}
