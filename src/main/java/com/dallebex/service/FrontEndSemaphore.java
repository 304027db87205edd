package com.dallebex.service;

import com.dallebex.core.config.ConfigManager;

import java.io.File;

public class FrontEndSemaphore 
{
	private String path;
	private String stagingPath;
	
	private String env;
	private ConfigManager configManager;
	private static final String CHECK_FROM_DB_Key = "semaphore.enableCheckFromDB";
	private static final String SEMAPHORE_ENABLED_KEY = "semaphore.enabled.";
	
    /**
     * If this file exists, isEnabled returns false before the config flag or either path is looked
     * at.
     */
    private static String SEMAPHORE_OVERRIDE_FILE = "/usr/local/tomcat/host_not_operational";
    
	public void setEnv(String env) 
	{
		this.env = env;
	}
	public void setConfigManager(ConfigManager configManager) 
	{
		this.configManager = configManager;
	}
	
	
	public void setPath(String path) 
	{
		this.path = path;
	}
	
	
	public void setStagingPath(String stagingPath) 
	{
		this.stagingPath = stagingPath;
	}
	
	private boolean fileExists(String fileName)
	{
		return new File(fileName).exists();
	}
	/* 
	 * Returns false if the override file exists. Otherwise, if checking from the DB is enabled,
	 * returns the configured flag for {env}; else returns true only if the file located at
	 * path {path} or {stagingPath} exists.
	 */
	 
	public boolean isEnabled() 
	{
	    if (fileExists(SEMAPHORE_OVERRIDE_FILE)) {
	        return false;
	    }
	    
		// The DB check defaults to false, so with no such config entry the two file paths decide.
		if (this.configManager.getConfigBoolean(CHECK_FROM_DB_Key, false))
		{
			// The key is the prefix plus env, e.g. env "prod" reads "semaphore.enabled.prod"; a
			// missing key means disabled.
			return this.configManager.getConfigBoolean(SEMAPHORE_ENABLED_KEY + this.env, false);
		}
		else
		{
			// Either file is enough to enable.
			return (this.fileExists(this.path) || this.fileExists(this.stagingPath));
		}
		
	}

}
