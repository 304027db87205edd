/*
 * Answers unauthenticated requests with a Basic challenge and a 401 status, then forwards to the
 * access-denied JSP, so the client gets an HTML error page rather than an empty body.
 */
package com.dallebex.core.security.rest;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.authentication.www.BasicAuthenticationEntryPoint;

public class ExportBasicProcessingFilterEntryPoint extends BasicAuthenticationEntryPoint {

	Logger log = Logger.getLogger(ExportBasicProcessingFilterEntryPoint.class);
	@Override
	public void commence(HttpServletRequest request, HttpServletResponse response,
			AuthenticationException authException) throws IOException, ServletException {

		log.info("Basic authentication required: " + authException);

        // This is the service access denied

        response.addHeader("WWW-Authenticate", "Basic realm=\"" + getRealmName() + "\"");
        response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
        // Stores the full request URL under the standard servlet error attribute, so the forwarded
        // page can show which address was refused.
        request.setAttribute("javax.servlet.error.request_uri", request.getRequestURL());

        //forward to export error page here
        RequestDispatcher requestDispatcher = request.getRequestDispatcher("/jsp/error_accessdenied.jsp");
        requestDispatcher.forward(request, response);
	}


}
