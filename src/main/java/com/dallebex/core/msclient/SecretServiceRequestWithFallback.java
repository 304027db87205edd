/*
 * Calls the secret service at the primary URL and, only when that call throws, repeats the same
 * request once against the secondary URL.
 */
package com.dallebex.core.msclient;

import org.apache.http.impl.client.HttpClientBuilder;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

public class SecretServiceRequestWithFallback extends AbstractSecretServiceRequestStrategy {

    public SecretServiceRequestWithFallback(RestTemplate restTemplate, HttpClientBuilder httpClientBuilder) {
        super(restTemplate, httpClientBuilder);
    }

    @Override
    public <T> ResponseEntity<T> invoke(SecretServiceEndpointDto request, String uriPath, HttpMethod method, Class<T> responseTypeClass) throws SecretServiceRequestException {
        ResponseEntity<T> response = null;
        SecretServiceRequestException exception = null;

        try {
            response = invokeEndpoint(request.getSecretServicePrimaryUrl(), uriPath, method, request.getUsername(), request.getPassword(), responseTypeClass);
        } catch (SecretServiceRequestException e) {
            exception = e;
            log.warn("Secret service call failed", e);
        }

        // A null response without an exception is returned as is, with no retry. An exception from
        // the secondary call propagates to the caller.
        if (response == null) {
            if (exception != null) {
                log.debug("Invocation of secret service primary url returned failure. Retry request with fallback secondary url.");
                response = invokeEndpoint(request.getSecretServiceSecondaryUrl(), uriPath, method, request.getUsername(), request.getPassword(), responseTypeClass);
            } else {
                log.debug("Invocation of secret service primary url returned empty response. Do not retry with fallback secondary url");
            }
        }

        return response;
    }

    private <T> ResponseEntity<T> invokeEndpoint(String baseUrl, String uriPath, HttpMethod method, String username, String password, Class<T> responseClass) throws SecretServiceRequestException {
        try {
            // Every exception from the exchange, including RestTemplate HTTP errors, is wrapped so
            // that the fallback logic in invoke catches it.
            return invoke(prepareRequestUrl(baseUrl, uriPath), method, username, password, responseClass);
        } catch (Exception e) {
            throw new SecretServiceRequestException(e);
        }
    }

    private String prepareRequestUrl(String url, String uriPath) {
        // Adds a slash only when the base lacks one, so base svc or svc/ with path
        // orders/prod/config.properties both give svc/orders/prod/config.properties. The base is
        // never null, because the endpoint DTO rejects null URLs.
        String endpointUrl = url + (url.endsWith("/") ? "" : "/") + uriPath;
        log.debug("Secret management service endpoint url " + endpointUrl);

        return endpointUrl;
    }
}
