/*
 * Shared base for secret service request strategies, which points the given RestTemplate at an
 * Apache HTTP client built with a TLSv1.2 context and sends each call with HTTP Basic credentials.
 * Subclasses choose the URL and call invoke, which performs the exchange and lets any RestTemplate
 * exception reach them.
 */
package com.dallebex.core.msclient;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.log4j.Logger;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.ClientHttpRequestFactory;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.web.client.RestTemplate;

public abstract class AbstractSecretServiceRequestStrategy implements SecretServiceRequestStrategy {

    private static final String AUTHORIZATION = "Authorization";
    private static final String TLS_V12 = "TLSv1.2";
    private final RestTemplate restTemplate;
    /**
     * Named after the runtime subclass, so subclass log lines carry their own category.
     */
    protected final Logger log = Logger.getLogger(getClass());

    protected AbstractSecretServiceRequestStrategy(RestTemplate restTemplate, HttpClientBuilder httpClientBuilder) {
        this.restTemplate = restTemplate;
        ClientHttpRequestFactory clientHttpRequestFactory = prepareConnectionFactory(httpClientBuilder);
        // If building the factory failed, the RestTemplate keeps whatever request factory it
        // already had.
        if (clientHttpRequestFactory != null) {
            restTemplate.setRequestFactory(clientHttpRequestFactory);
        }
    }

    protected <T> ResponseEntity<T> invoke(String url, HttpMethod method, String username, String password, Class<T> responseClass) {
        log.info("Calling secret management service endpoint : " + url);

        return restTemplate.exchange(url, method, new HttpEntity<>(prepareHeaders(username, password)), responseClass);
    }

    private ClientHttpRequestFactory prepareConnectionFactory(HttpClientBuilder httpClientBuilder) {
        try {
            log.debug("Initializing SSL context");
            // use a TLSv1.2 context with the default key and trust managers
            SSLContext context = SSLContext.getInstance(TLS_V12);
            context.init(null, null, new SecureRandom());
            httpClientBuilder.setSSLContext(context);

            return new HttpComponentsClientHttpRequestFactory(httpClientBuilder.build());
        } catch (Exception e) {
            log.error("Could not initialize Http client", e);
            return null;
        }
    }

    private HttpHeaders prepareHeaders(String username, String password) {
        // Builds the Basic scheme value by joining user and password with a colon, encoding the
        // result as UTF-8 and then Base64. For example, u and p give u:p and the header Basic
        // dTpw.
        String basicAuthCredentials = username + ":" + password;
        String base64EncodedCredentials = "Basic " + Base64.encodeBase64String(basicAuthCredentials.getBytes(StandardCharsets.UTF_8));

        HttpHeaders headers = new HttpHeaders();
        headers.add(AUTHORIZATION, base64EncodedCredentials);

        return headers;
    }
}
