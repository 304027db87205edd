/*
 * Turns an access-denied failure into a 403 response whose body is a JSON ErrorDTO built from the
 * exception's message and class.
 */
package com.dallebex.core.security.rest;

import com.dallebex.rest.ErrorDTO;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.web.access.AccessDeniedHandler;

public class RestAccessDeniedHandler implements AccessDeniedHandler {

    private static final Logger log = Logger.getLogger(RestAccessDeniedHandler.class);

    public void handle(HttpServletRequest request, HttpServletResponse httpResponse,
                       AccessDeniedException accessDeniedException)
            throws IOException, ServletException {

        log.info("Access denied: " + accessDeniedException);
        // This is the service access denied
        httpResponse.setStatus(HttpServletResponse.SC_FORBIDDEN);

        // Just do plain jackson mapping.
        ErrorDTO error = new ErrorDTO(
                accessDeniedException.getMessage(),
                null,
                accessDeniedException.getClass().toString());

        // The third DTO field comes from Class.toString(), so it holds the class name prefixed
        // with "class ", and the second field is left null. A new ObjectMapper is created on every
        // call and writes straight to the response writer after the status is set.
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.writeValue(httpResponse.getWriter(), error);

    }
}
