package com.dallebex.core.config;

import com.dallebex.core.search.OrderBy;
import com.dallebex.core.search.Pagination;
import com.dallebex.core.search.SearchExpression;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * ConfigManager encapsulates read, search an update operations on config
 * objects.
 * 
 */
public interface ConfigManager {

	/**
	 * Returns the string value corresponding to a configuration key. Note:
	 * Users are encouraged to use {@link #getConfigEnum} for enum-typed
	 * configuration values.
	 * 
	 * @param key
	 *            the configuration key.
	 */
	String getConfig(String key);

	/**
	 * Returns the configuration object for a specific configuration id.
	 * 
	 * @param id
	 *            the configuration id.
	 */
	Config getConfig(Long id);

	/**
	 * Convenience version of {@link #getConfig(String)} that parses a result of
	 * type int, possibly falling back on a default value
	 */
	int getConfigInt(String key, int defaultValue);

	/**
	 * Convenience version of {@link #getConfig(String)} that receives/returns a
	 * string, possibly falling back on a default value
	 */
	String getConfigString(String key, String defaultValue);

	/**
	 * Returns the long value that corresponds to a certain key in the
	 * configuration table, parsed as an long. If there is no value for the
	 * specified key or if a formatting error occurs, the constant value given
	 * by defaultValue will be returned.
	 * 
	 * @param key
	 *            the key to the value.
	 * @param defaultValue
	 *            the default value to return if there is no value for the key
	 *            or a format error occurs during parsing.
	 */
	long getConfigLong(String key, long defaultValue);

	/**
	 * Returns the double value that corresponds to a certain key in the
	 * configuration table. If there is no value for the specified key or if a
	 * formatting error occurs, the constant value given by defaultValue will be
	 * returned.
	 * 
	 * @param key
	 *            the key to the value.
	 * @param defaultValue
	 *            the default value to return if there is no value for the key
	 *            or a format error occurs during parsing.
	 */
	double getConfigDouble(String key, double defaultValue);

	/**
	 * Returns the enum value that corresponds to a certain key in the
	 * configuration table. If there is no value for the specified key or if a
	 * formatting error occurs, the value given by the defaultValue will be
	 * returned.
	 * 
	 * @param key
	 *            the key to the value.
	 * @param enumClass
	 *            the class object representing the enum.
	 * @param defaultValue
	 *            the default value to return if there is no value for the key
	 *            or a format error occurs during parsing.
	 */
	<E extends Enum> E getConfigEnum(String key, Class<E> enumClass, E defaultValue);

	/**
	 * Returns a list of enum value that corresponds to a certain key in the
	 * configuration table by splitting the values using the specified separator.
	 * If there is no value for the specified key or if a
	 * formatting error occurs, the value given by the defaultValue will be
	 * returned.
	 *
	 * @param key
	 *            the key to the value.
	 * @param enumClass
	 *            the class object representing the enum.
	 * @param separator
	 *            the separator to split the enum strings on.
	 * @param defaultValue
	 *            the default value to return if there is no value for the key
	 *            or a format error occurs during parsing.
	 */
	<E extends Enum> List<E> getConfigEnumList(String key, Class<E> enumClass, String separator, List<E> defaultValue);

	/**
	 * Returns the boolean value that corresponds to a certain key in the
	 * configuration table, parsed as a boolean. If there is no value for the
	 * specified key or if a formatting error occurs, the constant value given
	 * by defaultValue will be returned.
	 * 
	 * @param key
	 *            the key to the value.
	 * @param defaultValue
	 *            the default value to return if there is no value for the key
	 *            or a format error occurs during parsing.
	 */
	boolean getConfigBoolean(String key, boolean defaultValue);

	/**
	 * Returns the string value corresponding to a required configuration key.
	 * Users are encouraged to use {@link #getConfigEnum} for enum-typed
	 * configuration values.
	 * 
	 * @param key
	 *            the configuration key.
	 * @throws IllegalArgumentException
	 *             if the key is not found.
	 */
	String getRequiredConfig(String key);

	/**
	 * Returns values of all configuration keys matching a regular expression.
	 * Operation is O(n) on the number of config keys.
	 * 
	 * @param regexp
	 *            the regular expression string.
	 */
	Map<String, String> getConfigsForRegexp(String regexp);

	/**
	 * Returns all configuration keys and their values.
	 */
	Map<String, String> getAllConfigs();

	/**
	 * Refreshes all config values from the underlying storage and fires listeners as appropriate.
	 */
	void refresh();

	/**
	 * Refreshes specific config values from the underlying storage and fires listeners as appropriate.
	 *
	 * @param isAutoRefresh is method was called from the auto-refresh mechanism.
	 */
	void refresh(boolean isAutoRefresh);

    /**
     * Update config cache.
     * 
     * @param key
     * @param value
     */
    void updateConfig(String key, String value);

    /**
     * Add listener to listen for the change of any config with given key.
     * 
     * @param key
     *            The key of the configuration to be listened for.
     * @param listener
     *            The listener of the configuration to be listened for.
     */
    void addListener(String key, ConfigListener listener);

    /**
     * Fires the listener if already initialized, or adds the listener to the list of listeners fired once initialized.
     * 
     * @param listener
     *            the listener of the configuration to be fired.
     */
    void fireOrAddInitListener(ConfigInitListener listener);

	/**
	 * Executes the search.
	 *
	 * @param searchExpressions
	 *            the list of search expressions. The search is combined using AND condition.
	 * @param orderBy
	 *            the order by of the search.
	 * @param pagination
	 *            the pagination of the page being retrieved.
	 * @return the found items.
	 */
	List<Config> search(List<SearchExpression> searchExpressions, OrderBy orderBy, Pagination pagination);

	/**
	 * Adds a configuration entity.
	 */
	public void add(Config config);

	/**
	 * Updates a configuration entity.
	 */
	public void update(Config config);

	/**
	 * Add or Update a config depending if the configuration entity already exists.
	 * 
	 * @param config
	 *            the config to add or update.
	 */
	public void addOrUpdate(Config config);

	/**
	 * Add or Update a config depending if the configuration entity already exists.
	 * 
	 * @param key
	 *            the key of the config to add or update.
	 * @param value
	 *            the updated value of the config.
	 */
	public void addOrUpdate(String key, String value);

	/**
	 * Deletes the configuration entity.
	 */
	public void delete(Long id);

	/**
     * Returns the string value corresponding to a configuration for account key. In case, account specific value is not
     * found then operator specific value will be returned, in case operator specific value is not
     * found then default value will be returned.
     * 
     * @param operatorId
     *            the operator id.
     * @param acctId
     *            the account id.
     * @param key
     *            the key specifying configuration.
     * @return the operator/account specific value of key, if available else default value of key.
     */
    public String getConfigForAccountOrOperator(Long operatorId, Long acctId, String key);
    
    /**
     * Returns the boolean value corresponding to a configuration for account or operator key. First it searches for
     * account and operator specific values of the key, takes one if available else return the default one.
     * 
     * @param operatorId
     *            the operator id.
     * @param acctId
     *            the account id.
     * @param key
     *            the key specifying configuration. Note: Users are encouraged to use {@link #getConfigEnum} for
     *            enum-typed configuration values.
     * @param defaultValue
     *            the default value to return if there is no value for the key or if a format error occurs during
     *            parsing.
     * @return the account or operator specific value if available else default value.
     */
    public boolean getBooleanForAccountOrOperator(Long operatorId, Long acctId, String key, boolean defaultValue);

    /**
     * Returns the parsed value corresponding to a configuration for account or operator key. First it searches for
     * account and operator specific values of the key, takes one if available else return the default one. The
     * parser is required, and a failure to provide it will result in an IllegalArgumentException.
     * 
     * @param operatorId
     *            the operator id.
     * @param acctId 
     *            the account id.
     * @param key
     *            the key specifying configuration. Note: Users are encouraged to use {@link #getConfigEnum} for
     *            enum-typed configuration values.
     * @param parser
     *            the parser used to parse the string value of the config to the required type.
     * @param defaultValue
     *            the default value to return if there is no value for the key or if a format error occurs during
     *            parsing.
     * @return the account or operator specific value if available else default value.
     */
    public <E> E getConfigForAccountOrOperator(Long operatorId, Long acctId, String key, ConfigParser<E> parser,
                                               E defaultValue);

	/**
	 * Enables auto refresh for the key.
	 *
	 * @param key
	 *            the key to enable auto refresh for.
	 */
	void enableAutoRefresh(String key);

	/**
	 * Disabled auto refresh for the key.
	 *
	 * @param key
	 *            the key to disable auto refresh for.
	 */
	void disableAutoRefresh(String key);

	/**
	 * Returns whether auto refresh is enable for the key.
	 *
	 * @param key
	 *            the key to retrieve auto refresh value for.
	 *
	 * @return is the key has auto refresh enabled.
	 */
	boolean isAutoRefreshEnabled(String key);

    /**
     * Returns all the available environments.
     * 
     * @return all the environments
     */
    public HashSet<String> getAllEnvs();
    
    /**
     * Returns the env value of current instance.
     
     * @return environment value
     */
    public String getEnv();
    
    
    /**
     * Returns the pod value of current instance.
     
     * @return pod value
     */
    public String getPod();
    
    /**
     * Returns the string value corresponding to a configuration key by 
     * pulling from database, instead of pulling from cache
     * 
     * 
     * @param key
     *            the configuration key.
     */
    public String getConfigFromDatabase(String key);

	/**
	 * Returns the boolean value corresponding to a host specific key.
	 * Typically this method will be used for global configs, which can change behavior in all active datacenters.
	 *
	 * If host specific key is not found, it will try with the default key.
	 * If that is not found either, the default value will be returned.
	 *
	 * 
	 * @param key
     *            the key specifying configuration. Note: Users are encouraged to use {@link #getConfigEnum} for
     *            enum-typed configuration values.
	 * @param hostKey
	 *            is host specific value of key
     * @param defaultValue
     *            the default value to return if there is no value for the key or if a format error occurs during
     *            parsing.
	 * @return the value for given host.
     */
	boolean getConfigForHost(String key, String hostKey, boolean defaultValue);

	/**
	 * Similar to {@link #getConfigForHost(String, String, boolean)}, but it returns a double value.
	 *
	 * @param key
	 * @param hostKey
	 * @param defaultValue
	 * @return
     */
	double getConfigForHost(String key, String hostKey, double defaultValue);

	/**
	 * Returns the boolean value that corresponds to a certain user name
	 * Here userKey can be key.user.{userName}
	 *
	 * @param username
	 * @param defaultValue
     */
	boolean getBooleanForUser(String username, String key, boolean defaultValue);
}
