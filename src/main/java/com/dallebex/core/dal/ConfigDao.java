/*
 * Data access contract for Config entities keyed by Long ids, adding nothing to the generic
 * operations.
 */
package com.dallebex.core.dal;

import com.dallebex.core.config.Config;

public interface ConfigDao extends GenericDao<Config, Long> {}
