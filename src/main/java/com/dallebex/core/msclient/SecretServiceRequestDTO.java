/*
 * Describes one configuration fetch: the environment, the application name and the endpoint
 * details built from the given URLs and credentials. Each setter rejects null through
 * Assert.notNull.
 */
package com.dallebex.core.msclient;

import org.springframework.util.Assert;

public class SecretServiceRequestDTO {

    private String env;
    private String applicationName;
    private SecretServiceEndpointDto endpointDto;

    public SecretServiceRequestDTO(String env, String applicationName, String secretServiceUrl,
                                   String secretServiceSecondaryUrl, String username, String password) {
        // env and the application name are checked before the endpoint DTO runs its own checks, so
        // a null env fails first even when the URLs are also null.
        setEnv(env);
        setApplicationName(applicationName);
        setEndpointDto(new SecretServiceEndpointDto(secretServiceUrl, secretServiceSecondaryUrl, username, password));
    }

    public String getEnv() {
        return env;
    }

    public void setEnv(String env) {
        Assert.notNull(env, "env cannot be empty");
        this.env = env;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        Assert.notNull(applicationName, "application name cannot be empty");
        this.applicationName = applicationName;
    }

    public SecretServiceEndpointDto getEndpointDto() {
        return endpointDto;
    }

    public void setEndpointDto(SecretServiceEndpointDto endpointDto) {
        Assert.notNull(endpointDto, "Secret service endpoint details object cannot be empty");
        this.endpointDto = endpointDto;
    }
}
