/*
 * Handles failed Basic authentication for REST calls in three steps: it sets a status, may add a
 * Basic challenge, then writes the exception as a JSON ErrorDTO body. The two
 * content-security-policy report URIs, matched case-insensitively against the full request URI,
 * get 400 with no challenge; every other request gets 401.
 */
package com.dallebex.core.security.rest;

import com.dallebex.core.config.ConfigManager;
import com.dallebex.rest.ErrorDTO;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.authentication.www.BasicAuthenticationEntryPoint;

public class RestBasicProcessingFilterEntryPoint extends BasicAuthenticationEntryPoint {

    Logger log = Logger.getLogger(RestBasicProcessingFilterEntryPoint.class);
    
    /**
     * Optional; when it is unset the skip flag counts as false, so the challenge header is sent.
     */
    private ConfigManager configManager;

    @Override
    public void commence(HttpServletRequest request, HttpServletResponse response,
                         AuthenticationException authException) throws IOException, ServletException {

        log.info("Basic authentication required: " + authException);
        // This is the service access denied

        if (("/provision/api/v1/csp/enforce".equalsIgnoreCase(request.getRequestURI()) ||
                ("/provision/api/v1/csp/report").equalsIgnoreCase(request.getRequestURI()))) {
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST); // for content security violation POST coming from browsers
        } else {
        	// The flag defaults to false; when it is on, the response still carries 401, only
        	// without a challenge.
        	if(configManager != null && configManager.getConfigBoolean("csrf.skip.basic.authentication.rest", false)){
                // add nothing so the UI doesn't show authentication screen
        	}else{
                response.addHeader("WWW-Authenticate", "Basic realm=\"" + getRealmName() + "\"");
        	}        	
            response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
        }

        // Reached from both branches, so CSP report posts also get a JSON body with the exception
        // message and class string.
        ErrorDTO error = new ErrorDTO(
                authException.getMessage(),
                null,
                authException.getClass().toString());

        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.writeValue(response.getWriter(), error);


    }

	/**
	 * @param configManager the configManager to set
	 */
	public void setConfigManager(ConfigManager configManager) {
		this.configManager = configManager;
	}


}
