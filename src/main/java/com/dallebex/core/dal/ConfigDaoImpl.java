/*
 * Hibernate-backed ConfigDao that takes every operation unchanged from the generic implementation.
 */
package com.dallebex.core.dal;

import com.dallebex.core.config.Config;

public class ConfigDaoImpl extends GenericHibernateDaoImpl<Config, Long> implements ConfigDao {

}
