/*
 * Loads an application's configuration for one environment from the secret management service and
 * returns it as Properties. The request goes through the injected strategy to the path
 * application/env/config.properties, the plain-text body is parsed as colon-separated lines, and
 * values wrapped in ENC(...) are unwrapped under a key marked with a trailing percent sign. Blank
 * values are dropped, and a missing response or body yields an empty Properties object rather than
 * null.
 */
package com.dallebex.core.msclient;

import com.dallebex.core.utils.StringUtil;

import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;

public class SecretManagementServiceClient {

    private static final Logger log = Logger.getLogger(SecretManagementServiceClient.class);

    private static final String CONFIG_SERVER_SECRET_PREFIX = "ENC(";
    private static final String CONFIG_SERVER_SECRET_SUFFIX = ")";
    private static final String AES_ENCRYPT_TOKEN = "%";
    private static final String CONFIG_PROPERTIES = "/config.properties";

    private final SecretServiceRequestStrategy requestStrategy;

    public SecretManagementServiceClient(SecretServiceRequestStrategy requestStrategy) {
        this.requestStrategy = requestStrategy;
    }

    public Properties loadConfigFromServer(SecretServiceRequestDTO request) throws SecretServiceRequestException {
        log.info("Fetch configurations from secret management service");

        // This is null when the strategy returns no response, and the next step treats null as no
        // properties. Strategy failures propagate as SecretServiceRequestException.
        Properties properties = fetchSecrets(request);

        return processEncryptedProperties(properties);
    }

    private Properties fetchSecrets(SecretServiceRequestDTO request) throws SecretServiceRequestException {
        String uriPath = prepareUriPathToRetrieveSecrets(request);

        log.info("Secret management service uri path to retrieve secrets : " + uriPath);

        ResponseEntity<String> response = requestStrategy.invoke(request.getEndpointDto(), uriPath,
                HttpMethod.GET, String.class);
        if (response != null) {
            return convertPlainTextResponseToProperties(response.getBody());
        }

        return null;
    }

    private String prepareUriPathToRetrieveSecrets(SecretServiceRequestDTO request) {
        log.debug("Prepare secret management service endpoint url to retrieve secrets for environment=" + request.getEnv());

        // For example, application orders and env prod give orders/prod/config.properties, which
        // the strategy appends to the service base URL.
        return new StringBuilder(request.getApplicationName())
                .append("/")
                .append(request.getEnv())
                .append(CONFIG_PROPERTIES).toString();
    }

    private Properties convertPlainTextResponseToProperties(String response) {
        Properties properties = new Properties();
        if (response != null) {
            // Splits on newline only; the trims below strip a trailing carriage return left by
            // Windows line endings.
            for (String keyValuePair : response.split("\n")) {
                // Lines that are empty or have no colon are skipped.
                if (StringUtil.isNotEmpty(keyValuePair) && keyValuePair.contains(":")) {
                    // Splits at the first colon so any later colons stay in the value; for
                    // example, db.url : jdbc:x:1 gives key db.url and value jdbc:x:1. A repeated
                    // key keeps the last line's value.
                    String key = keyValuePair.substring(0, keyValuePair.indexOf(":"));
                    String value = keyValuePair.substring(key.length() + 1);

                    properties.setProperty(key.trim(), value.trim());
                }
            }
        }

        return properties;
    }

    /**
     * 1. If the value is in encrypted format in secret store, add a suffix to key
     *    Add token "%" to the suffix of the key and remove "ENC" and "()" from the value
     * 2. Skip properties with empty values
     */
    private Properties processEncryptedProperties(Properties inProperties){
        Properties outProperties = new Properties();
        if (inProperties != null) {
            for (Map.Entry<Object, Object> entry : inProperties.entrySet()) {
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                key = key.trim();
                value = value.trim();
                if (StringUtils.isBlank(value)) {
                    log.debug("Skip property " + key + " + as the value is null or empty");
                } else if (value.startsWith(CONFIG_SERVER_SECRET_PREFIX) && value.endsWith(CONFIG_SERVER_SECRET_SUFFIX)) {
                    String newKey = new StringBuilder(key).append(AES_ENCRYPT_TOKEN).toString();
                    // Takes the text between the first ENC( and the next closing parenthesis, so
                    // key pw with value ENC(abc) becomes pw% with value abc.
                    String valueWithoutEncFunction = StringUtils.substringBetween(value, CONFIG_SERVER_SECRET_PREFIX, CONFIG_SERVER_SECRET_SUFFIX);
                    outProperties.setProperty(newKey, valueWithoutEncFunction.trim());
                } else {
                    outProperties.setProperty(key, value);
                }
            }
        }

        return outProperties;
    }
}
