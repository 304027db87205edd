package com.dallebex.core.spring;

import com.google.common.base.Strings;
import com.dallebex.core.msclient.SecretManagementServiceClient;
import com.dallebex.core.msclient.SecretServiceRequestDTO;
import com.dallebex.core.utils.AESEncryptorWithSunJCEUtil;
import com.dallebex.core.utils.EncryptorUtil;
import com.dallebex.core.utils.EncryptorWithSunJCEUtil;
import com.dallebex.core.utils.MiscUtil;
import com.dallebex.core.utils.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.config.PropertyPlaceholderConfigurer;
import org.springframework.jmx.export.annotation.ManagedAttribute;
import org.springframework.jmx.export.annotation.ManagedOperation;
import org.springframework.jmx.export.annotation.ManagedOperationParameter;
import org.springframework.jmx.export.annotation.ManagedResource;

/**
 * PropertyConfigurer extends PropertyPlaceholderConfigurer and implements
 * InitializingBean. It also offers system properties loaded from a file
 * (named by the "sys.properties" system property) together with a fallback
 * file ("&lt;file&gt;.last").
 * <p>
 * This class also allows to use encrypted entries.
 * </p>
 * <p>
 * Note that in addition to the keys defined in the property file
 * PropertyConfigurer will first look for keys with a '@' token and the host
 * name appended.
 * </p>
 */
@ManagedResource(objectName = "Jasper:name=configuration", description = "Configuration Properties")
public class PropertyConfigurer extends PropertyPlaceholderConfigurer implements InitializingBean {
    /**
     * Static config comes from the file named by the "sys.properties" system property, plus its
     * ".last" fallback. Placeholder values come from the Properties that Spring passes to
     * processProperties.
     */
    private final static Logger log = LoggerFactory.getLogger(PropertyConfigurer.class);

    /** System property name for loading system properties from a file */
    private static final String SYS_PROPERTIES = "sys.properties";

    /** Token representing encrypted entry in 3DES encryption */
    private static final String ENCRYPT_TOKEN = "*";

    /** Token representing encrypted entry in AES encryption */
    private static final String AES_ENCRYPT_TOKEN = "%";

    /** Token added after key to allow host-specific values */
    private static final String HOST_TOKEN = "@";

    /** System property name for overriding system properties with values from the JVM system properties */
    public static final String SYSTEM_PROPERTIES_OVERRIDE = "system.properties.override";

    protected static final String SECRET_SERVICE_ENABLED = "secret.service.enabled";
    protected static final String SECRET_SERVICE_APPLICATION_NAME = "secret.service.application.name";
    protected static final String SECRET_SERVICE_PRIMARY_URL = "secret.service.primary.url";
    protected static final String SECRET_SERVICE_SECONDARY_URL = "secret.service.secondary.url";
    protected static final String SECRET_SERVICE_AUTH_USERNAME = "secret.service.auth.username";
    protected static final String SECRET_SERVICE_AUTH_PASS_WORD = "secret.service.auth.password%";
    protected static final String ENV_PROPERTY = "env";

    /**
     * Name of the property which dictates whether abstracted secrets management layer is enabled or not
     */
    private static final String USE_ABSTRACTED_LAYER_FOR_ENCRYPTION = "use.abstracted.layer.encryption";

    /***
     * Dictates whether abstracted secrets management layer is enabled or not
     */
    private static boolean abstractedlayerForEncryptionEnabled = false;

    private static final String PROPERTY_STMT = "Property \"";
    private static final String SKIP_MESSAGE_STMT = "\" is not specified. Skip fetch of secrets from external secret management service.";

    /**
     * Static, so these are loaded once when the class loads and shared by every instance. They
     * stay empty when "sys.properties" is unset.
     */
    private static Properties sysProperties = new Properties();
    private static Properties sysFallbackProperties = new Properties();
    private Properties properties; // Set in the processProperties stage

    private String configurations;
    private SecretManagementServiceClient secretManagementServiceClient;

    static {
        // Load sys properties if sys.properties system property is available
        String sysPropFile = System.getProperty(SYS_PROPERTIES);
        if (sysPropFile != null) {
            sysProperties = loadSysProperties(sysPropFile);
            // The fallback path is the main path with ".last" appended, e.g. "conf/sys.properties"
            // becomes "conf/sys.properties.last".
            sysFallbackProperties = loadSysProperties(sysPropFile + ".last");
        }
    }

    /**
     * Loader of the system properties
     */
    static Properties loadSysProperties(String sysPropFile) {
        Properties p = new Properties();
        File file = new File(sysPropFile);
        // A missing file gives an empty Properties rather than an error. Read failures are only
        // logged, so callers of the getters just see null for the absent keys.
        if (file.exists()) {
            try (InputStream is = new FileInputStream(file)) {
                p.load(is);
            } catch (Exception e) {
                log.error("Failed to load sysProperties from " + sysPropFile, e);
            }
        }
        return p;
    }

    public static String getSysProperty(String key) {
        return sysProperties.getProperty(key);
    }

    public static String getFallbackSysProperty(String key) {
        return sysFallbackProperties.getProperty(key);
    }

    /**
     * When the system property "system.properties.override" is true, JVM system
     * properties override the values from the property files.
     */
    public void afterPropertiesSet() throws Exception {
        // Boolean.valueOf(null) is false, so when the property is absent the default placeholder
        // mode is kept. Only a value of "true", in any case, switches to override mode.
        if (Boolean.valueOf(System.getProperty(SYSTEM_PROPERTIES_OVERRIDE))) {
            log.info("system.properties.override set to true, overriding file properties with JVM System properties...");
            setSystemPropertiesMode(SYSTEM_PROPERTIES_MODE_OVERRIDE);
        }
    }

    @Override
    protected void processProperties(ConfigurableListableBeanFactory configurableListableBeanFactory,
            Properties properties) throws BeansException {
        // Order matters. Secrets are fetched before decryption so that fetched keys ending in "*"
        // or "%" are decrypted too. 3DES runs before AES because decryptAES compares its result
        // with the plain value that decrypt() has already stored.
        populateKeyForUsingAbstractedLayerEncryptionDecryption(properties);
        populateSecretsFromSecretManagementService(properties);
        decrypt(properties); // Special processing for encrypted keys
        decryptAES(properties);
        // The stored set holds both the encrypted keys and their decrypted plain keys. isEncrypted
        // relies on the encrypted keys still being present.
        this.properties = properties;
        super.processProperties(configurableListableBeanFactory, properties);
    }

    /**
     * Populating the key for using abstracted layer for encryption decryption.
     * Value of the key as mentioned in constant is used for this purpose.
     * 
     * @param properties
     */
    private static void populateKeyForUsingAbstractedLayerEncryptionDecryption(Properties properties) {
        // Static flag, so the configurer processed last decides the value for all callers. Any
        // value other than "true", or an absent key, gives false.
        abstractedlayerForEncryptionEnabled = StringUtil.areStringsEquals(
                properties.getProperty(USE_ABSTRACTED_LAYER_FOR_ENCRYPTION, "false"), Boolean.TRUE.toString());
        log.info("Value for Key {} is {}", USE_ABSTRACTED_LAYER_FOR_ENCRYPTION,
                abstractedlayerForEncryptionEnabled);
    }

//  Special processing for keys which end with "*"
    // Change the encrypted keys to their actual key names, so that values can be
    // fetched with the actual key names
    void decrypt(Properties properties) {
        // Keys are collected first because the loop below adds entries to the same Properties.
        // Changing a Hashtable while iterating its keySet would throw
        // ConcurrentModificationException.
        List<String> encryptedKeys = new ArrayList<String>();
        Iterator iter = properties.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            if (key.endsWith(ENCRYPT_TOKEN)) {
                encryptedKeys.add(key);
            }
        }

        for (int i = 0; i < encryptedKeys.size(); i++) {
            String key = encryptedKeys.get(i);
            // Only the single trailing token is stripped, e.g. "db.password*" becomes
            // "db.password". The encrypted key itself is kept.
            String alterKey = key.substring(0, key.length() - 1);
            String encrypted = (String) properties.get(key);
            // Decrypt using BC provider
            String decryptedWithBC = EncryptorUtil.decrypt(encrypted);
            // Decrypt using SunJCE provider
            String decryptedWithSunJCE = EncryptorWithSunJCEUtil.decrypt(encrypted);
            // if BC decryption is successful set alterKey = result of SunJCE or BC decryption
            if (decryptedWithBC != null) {
                // The SunJCE result is used only when it agrees with BC. Otherwise the BC result
                // wins.
                if ((decryptedWithSunJCE != null) && decryptedWithSunJCE.equals(decryptedWithBC)) {
                    properties.put(alterKey, decryptedWithSunJCE);
                    log.info("3DES Encrypted value of the key={} was successfully decrypted using SunJCE provider",
                            key);
                } else {
                    properties.put(alterKey, decryptedWithBC);
                    log.info(
                            "3DES Encrypted value of the key={} could not be decrypted using SunJCE provider. Hence, decrypted using BC",
                            key);
                }


            } else {
                // Error decrypting properties: log and continue
                if (encrypted != null) {
                    log.error("Could not decrypt value=" + encrypted + " for key=" + key
                            + " in properties file. This means that the encrypted value or the system passphrase is wrong.");
                }
                // The plain key is set to "" even when the file already had a plain value for it.
                // A placeholder then resolves to an empty string instead of failing.
                properties.put(alterKey, ""); // Insert empty value into the map
            }
        }
    }

    // Special processing for keys which end with "%"
    // Change the encrypted keys to their actual key names, so that values can be
    // fetched with the actual key names
    void decryptAES(Properties properties) {
        List<String> encryptedKeys = new ArrayList<String>();
        Iterator iter = properties.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            if (key.endsWith(AES_ENCRYPT_TOKEN)) {
                encryptedKeys.add(key);
            }
        }

        for (int i = 0; i < encryptedKeys.size(); i++) {
            String key = encryptedKeys.get(i);
            String alterKey = key.substring(0, key.length() - 1);
            String encrypted = (String) properties.get(key);
            try {
                String decryptedAESWithSunJCE = AESEncryptorWithSunJCEUtil.decryptWithExceptions(encrypted);
                log.info("Successfully decrypted AES cipher text for key={} using SunJCE", key);

                // This is the "*" sibling of the same base key. When it exists, decrypt() has
                // already written the plain key from it.
                String encrypted3DESStr = (String) properties.get(alterKey + ENCRYPT_TOKEN);
                String decryptedUsing3DES = null;
                if (StringUtil.isNotEmpty(encrypted3DESStr)) {
                    decryptedUsing3DES = EncryptorWithSunJCEUtil.decrypt(encrypted3DESStr);
                }

                // The AES value is written only when there is no usable 3DES value. On a match or
                // a mismatch the plain key keeps what decrypt() stored, so on a mismatch 3DES
                // wins.
                if (Strings.isNullOrEmpty(decryptedUsing3DES)) {
                    log.info("Decrypted 3DES cipher text not found for key={}", alterKey);
                    log.info("Adding Decrypted AES cipher text with Sun JCE into properties for key={}", alterKey);
                    properties.put(alterKey, decryptedAESWithSunJCE);
                } else if (decryptedUsing3DES.equals(decryptedAESWithSunJCE)) {
                    log.info("Decrypted AES cipher text using SunJCE matched with 3DES cipher text for key={}",
                            alterKey);
                } else {
                    log.warn("Decrypted AES cipher text does not match decrypted 3DES cipher text for key={}",
                            alterKey);
                }
            } catch (Exception e) {
                // Error decrypting properties: log and continue
                log.error("Could not decrypt value={} for key={} in properties file", encrypted, key);
                // After an AES failure the plain key is left untouched. Unlike decrypt(), nothing
                // is inserted.
                log.error(e.toString(), e);
            }
        }
    }

    /**
     * Always false before processProperties has run. Used to hide decrypted plain values from the
     * JMX views.
     */
    boolean isEncrypted(String key) {
        return properties != null
                && (properties.containsKey(key + ENCRYPT_TOKEN) || properties.containsKey(key + AES_ENCRYPT_TOKEN));
    }

    @Override
    protected String resolvePlaceholder(String key, Properties properties) {
        String host = MiscUtil.getHostName();
        // The host-specific key is tried first, e.g. "db.url@host1" before "db.url".
        String value = super.resolvePlaceholder(key + HOST_TOKEN + host, properties);

        // If a host-specific property does not exist, resolve the key normally.
        if (value == null)
            value = super.resolvePlaceholder(key, properties);

        return value;
    }

    public String getPropertyValue(String key) {
        // Returns null until processProperties has stored the properties.
        return properties == null ? null : resolvePlaceholder(key, properties);
    }

    /*
     * Sets the property only in the properties held by this instance
     */
    public synchronized void setPropertyValue(String key, String value) {
        // Must be called only after processProperties, since properties is null before then.
        properties.setProperty(key, value);
    }

    @ManagedAttribute(description = "All configuration properties in one string")
    public String getConfigurations() {
        // Built lazily once and then cached. It is null while the properties are not yet loaded.
        // Keys are sorted by the TreeSet, giving e.g. "a=1;b=2;".
        if (configurations == null && properties != null) {
            StringBuffer buf = new StringBuffer();
            TreeSet keySet = new TreeSet(properties.keySet());
            Iterator iter = keySet.iterator();
            while (iter.hasNext()) {
                String key = (String) iter.next();
                if (isEncrypted(key))
                    continue;
                // "N/A" covers entries whose value is not a String.
                String value = properties.getProperty(key, "N/A");
                buf.append(key).append("=").append(value).append(";");
            }
            configurations = buf.toString();
        }
        return configurations;
    }

    @ManagedOperation(description = "Get configuration value for the given property")
    public String getConfiguration(@ManagedOperationParameter(name = "propertyName", description = "name of the property") String propName) {
        // Returns "N/A" for keys that are missing, for keys that have an encrypted form, and for
        // any key before the properties are loaded.
        if (properties != null && !isEncrypted(propName))
            return properties.getProperty(propName, "N/A");
        return "N/A";
    }

    public SecretManagementServiceClient getSecretManagementServiceClient() {
        return secretManagementServiceClient;
    }

    public void setSecretManagementServiceClient(SecretManagementServiceClient secretManagementServiceClient) {
        this.secretManagementServiceClient = secretManagementServiceClient;
    }

    /**
     * This method loads secret properties from an external secret management service and populates them into properties file.
     * <p>It runs only when the property "secret.service.enabled" is true and a client is set.</p>
     * <p>This method is invoked first in the properties load process
     * so any other properties related processing e.g.
     * decryption also applies to secrets fetched from external service.</p>
     *
     * @param properties properties read from properties file
     */
    private void populateSecretsFromSecretManagementService(Properties properties) {
        boolean isSecretServiceEnabled =
                StringUtil.areStringsEquals(properties.getProperty(SECRET_SERVICE_ENABLED, "false"), Boolean.TRUE
                        .toString());

        // Three guards, in order: the property must be exactly "true", a client must be injected,
        // and every connection property must be present. Any failure leaves the file properties
        // untouched.
        if (!isSecretServiceEnabled) {
            log.info("Secrets loading from external secret management service is disabled.");
            return;
        }

        if (secretManagementServiceClient == null) {
            log.warn("Secret management client is not configured to load secrets from external service.");
            return;
        }

        boolean isValidSecretServiceConfiguration = isValidSecretServiceConfigurations(properties);
        if (!isValidSecretServiceConfiguration) {
            return;
        }

        try {
            // The password is stored AES-encrypted under a key ending in "%". It is decrypted here
            // directly, because decryptAES has not run yet.
            String decryptedPassword = AESEncryptorWithSunJCEUtil
                    .decryptWithExceptions(properties.getProperty(SECRET_SERVICE_AUTH_PASS_WORD));
            SecretServiceRequestDTO requestDTO = new SecretServiceRequestDTO(
                    properties.getProperty(ENV_PROPERTY),
                    properties.getProperty(SECRET_SERVICE_APPLICATION_NAME),
                    properties.getProperty(SECRET_SERVICE_PRIMARY_URL),
                    properties.getProperty(SECRET_SERVICE_SECONDARY_URL),
                    properties.getProperty(SECRET_SERVICE_AUTH_USERNAME),
                    decryptedPassword);
            Properties externalProperties = secretManagementServiceClient.loadConfigFromServer(requestDTO);
            if (externalProperties != null && !externalProperties.isEmpty()) {
                log.info("Loaded " + externalProperties.size() + " secrets from secret management service. " +
                        "Secret keys: " + externalProperties.keySet().toString());
                // Add secrets to current properties
                properties.putAll(externalProperties);
            } else {
                log.info("Zero secrets are read from the secret management service.");
            }
        } catch (Throwable ex) {
            // Throwable is caught, so a service or decryption failure never stops context startup.
            // The properties keep their file values.
            log.error("An error occurred loading secrets from an external service", ex);
        }
    }

    private boolean isValidSecretServiceConfigurations(Properties properties) {
        boolean isConfigurationValid = isPropertyConfigurationValid(properties, ENV_PROPERTY);
        if (isConfigurationValid) {
            isConfigurationValid = isPropertyConfigurationValid(properties, SECRET_SERVICE_PRIMARY_URL);
        }
        if (isConfigurationValid) {
            isConfigurationValid = isPropertyConfigurationValid(properties, SECRET_SERVICE_SECONDARY_URL);
        }
        if (isConfigurationValid) {
            // Check if primary and secondary URLs are pointing to the same server
            String secretServicePrimaryUrl = properties.getProperty(SECRET_SERVICE_PRIMARY_URL);
            String secretServiceSecondaryUrl = properties.getProperty(SECRET_SERVICE_SECONDARY_URL);
            // The primary and secondary URLs must differ, ignoring case; identical URLs disable
            // the fetch. Both are non-null here because of the earlier checks.
            if (secretServicePrimaryUrl.equalsIgnoreCase(secretServiceSecondaryUrl)) {
                log.info("Secret service primary and secondary URL configurations point to the same URL.");
                isConfigurationValid = false;
            }
        }
        if (isConfigurationValid) {
            isConfigurationValid = isPropertyConfigurationValid(properties, SECRET_SERVICE_AUTH_USERNAME);
        }
        if (isConfigurationValid) {
            isConfigurationValid = isPropertyConfigurationValid(properties, SECRET_SERVICE_AUTH_PASS_WORD);
        }
        if (isConfigurationValid) {
            isConfigurationValid = isPropertyConfigurationValid(properties, SECRET_SERVICE_APPLICATION_NAME);
        }

        return isConfigurationValid;
    }

    public static boolean isAbstractedlayerForEncryptionEnabled() {
        return abstractedlayerForEncryptionEnabled;
    }

    private boolean isPropertyConfigurationValid(Properties properties, String key) {
        boolean isConfigurationValid = true;

        // Only presence is checked, so an empty value counts as configured.
        boolean isPropertyConfigured = properties.getProperty(key) != null;
        if (!isPropertyConfigured) {
            log.info(PROPERTY_STMT + key + SKIP_MESSAGE_STMT);
            isConfigurationValid = false;
        }
        return isConfigurationValid;
    }


}
