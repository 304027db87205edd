package com.dallebex.core.msclient;

import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;

/**
 * Implementations choose how the primary and secondary URLs are tried. A null response is allowed,
 * and the client treats it as no secrets.
 */
public interface SecretServiceRequestStrategy {

    /**
     * Invokes secret management service
     * @param request the endpoint urls and credentials used to build the call
     * @param uriPath the path appended to the secret management service url
     * @param httpMethod the http method to be called
     * @param responseTypeClass the response class
     * @param <T> the type of response to be returned
     * @return the response received from secret management service
     * @throws SecretServiceRequestException if the request to the service fails
     */

    <T> ResponseEntity<T> invoke(SecretServiceEndpointDto request, String uriPath, HttpMethod httpMethod, Class<T> responseTypeClass) throws SecretServiceRequestException;
}
