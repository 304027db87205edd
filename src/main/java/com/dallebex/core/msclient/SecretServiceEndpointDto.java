/*
 * Holds the primary and fallback secret service base URLs and the credentials sent with each call.
 * Every setter, including those the constructor calls, rejects null with IllegalArgumentException
 * from Spring's Assert.notNull. Only null is checked, so empty strings are accepted.
 */
package com.dallebex.core.msclient;

import org.springframework.util.Assert;

public class SecretServiceEndpointDto {

    private String secretServicePrimaryUrl;
    private String secretServiceSecondaryUrl;
    private String username;
    private String password;

    public SecretServiceEndpointDto(String secretServicePrimaryUrl, String secretServiceSecondaryUrl, String username, String password) {
        // Fields are checked in this order, so when several are null the exception names the first
        // one in this sequence.
        setSecretServicePrimaryUrl(secretServicePrimaryUrl);
        setSecretServiceSecondaryUrl(secretServiceSecondaryUrl);
        setUsername(username);
        setPassword(password);
    }

    public String getSecretServicePrimaryUrl() {
        return secretServicePrimaryUrl;
    }

    public void setSecretServicePrimaryUrl(String secretServicePrimaryUrl) {
        Assert.notNull(secretServicePrimaryUrl, "'secret.service.primary.url' cannot be empty");
        this.secretServicePrimaryUrl = secretServicePrimaryUrl;
    }

    public String getSecretServiceSecondaryUrl() {
        return secretServiceSecondaryUrl;
    }

    public void setSecretServiceSecondaryUrl(String secretServiceSecondaryUrl) {
        Assert.notNull(secretServiceSecondaryUrl, "'secret.service.secondary.url' cannot be empty");
        this.secretServiceSecondaryUrl = secretServiceSecondaryUrl;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        Assert.notNull(username, "'secret.service.auth.username' cannot be empty");
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        Assert.notNull(password, "'secret.service.auth.password' cannot be empty");
        this.password = password;
    }
}
