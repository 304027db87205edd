package com.dallebex.batch;

import com.dallebex.core.config.ConfigManager;

import java.io.File;

public class BatchSemaphore
{
  private String path;
  private String env;
  private ConfigManager configManager;
  private static final String CHECK_FROM_DB_Key = "semaphore.enableCheckFromDB";
  private static final String CHECK_FROM_DB_FILE_KEY = "semaphore.enableCheckFromDBAndFile";
  private static final String SEMAPHORE_ENABLED_KEY = "semaphore.enabled.";
  /**
   * Checked before anything else. If this file exists, the host is disabled even when ignoreIsLive
   * is true.
   */
  public static final String SEMAPHORE_OVERRIDE_FILE = "/usr/local/tomcat/host_not_operational";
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

  @Deprecated
  public boolean isEnabled()
  {
    return isEnabled(false);
  }

  private boolean fileExists(String fileName) {

    return new File(fileName).exists();
  }

  /**
   * Check if the system is enabled to run. There are 3 modes for the semaphore check
   * 1.) check if semaphore.enabled.&lt;env&gt; flag is true AND the path exists (semaphore.enableCheckFromDBAndFile is true)
   * 2.) check if semaphore.enabled.&lt;env&gt; flag is true (semaphore.enableCheckFromDB is true)
   * 3.) otherwise check if the path exists
   * There is also the option for local override. If the local override file exists at /usr/local/tomcat/host_not_operational this method always returns false
   *
   * The semaphore check can be turned off by passing in "true" for the ignoreIsLive param
   * @param ignoreIsLive skip the semaphore check (the override file is still honoured)
   * @return true if the system is enabled to run
   */
  public boolean isEnabled(boolean ignoreIsLive)
  {
    if (fileExists(BatchSemaphore.SEMAPHORE_OVERRIDE_FILE)) {
      // Override file exists, shut it down
      return false;
    }

    if (ignoreIsLive) return true;

    // The DB-and-file mode wins when both flags are set. Both default to false, which leaves only
    // the file check.
    if (configManager.getConfigBoolean(CHECK_FROM_DB_FILE_KEY,false))
    {
      // The flag key is SEMAPHORE_ENABLED_KEY followed by env, e.g. "semaphore.enabled.prod" for
      // env "prod"; a missing flag counts as false.
      return configManager.getConfigBoolean(SEMAPHORE_ENABLED_KEY+env,false) && fileExists(path);
    }
    else if (configManager.getConfigBoolean(CHECK_FROM_DB_Key,false))
    {
      return configManager.getConfigBoolean(SEMAPHORE_ENABLED_KEY+env,false);
    }
    return fileExists(path);
  }
}
