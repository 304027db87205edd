/*
 * Checks the answers given to failed or refused requests: the REST Basic entry point sends 401
 * with a realm challenge and a JSON error but 400 without a challenge for the CSP report path, the
 * access denied handler sends 403 with JSON, and the export entry point sends 401 and forwards to
 * the access denied page.
 */
package com.dallebex.core.security.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.authentication.BadCredentialsException;

public class RestSecurityAnswersTest {

    /**
     * Parses the response body as JSON into a map with Jackson's ObjectMapper.
     */
    private static Map<?, ?> body(MockHttpServletResponse response) throws Exception {
        return new ObjectMapper().readValue(response.getContentAsString(), Map.class);
    }

    @Test
    public void entryPointAnswers401WithChallengeAndJson() throws Exception {
        RestBasicProcessingFilterEntryPoint entryPoint = new RestBasicProcessingFilterEntryPoint();
        entryPoint.setRealmName("REST API");
        MockHttpServletResponse response = new MockHttpServletResponse();
        entryPoint.commence(new MockHttpServletRequest("GET", "/provision/api/v1/devices"), response,
                new BadCredentialsException("Bad credentials"));

        assertEquals(401, response.getStatus());
        assertEquals("Basic realm=\"REST API\"", response.getHeader("WWW-Authenticate"));
        Map<?, ?> error = body(response);
        assertEquals("Bad credentials", error.get("message"));
        // The type field holds Class.toString(), i.e. "class " followed by the full class name.
        assertEquals(BadCredentialsException.class.toString(), error.get("type"));

        response = new MockHttpServletResponse();
        // A POST to the CSP report path gets 400 and no WWW-Authenticate header.
        entryPoint.commence(new MockHttpServletRequest("POST", "/provision/api/v1/csp/report"), response,
                new BadCredentialsException("Bad credentials"));
        assertEquals(400, response.getStatus());
        assertNull(response.getHeader("WWW-Authenticate"));
    }

    @Test
    public void accessDeniedHandlerAnswers403WithJson() throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        new RestAccessDeniedHandler().handle(new MockHttpServletRequest("GET", "/provision/api/v1/devices"), response,
                new AccessDeniedException("Access is denied"));

        assertEquals(403, response.getStatus());
        Map<?, ?> error = body(response);
        assertEquals("Access is denied", error.get("message"));
        assertEquals(AccessDeniedException.class.toString(), error.get("type"));
    }

    @Test
    public void exportEntryPointAnswers401ThroughTheErrorPage() throws Exception {
        ExportBasicProcessingFilterEntryPoint entryPoint = new ExportBasicProcessingFilterEntryPoint();
        entryPoint.setRealmName("export");
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/export/report.csv");
        MockHttpServletResponse response = new MockHttpServletResponse();
        entryPoint.commence(request, response, new BadCredentialsException("Bad credentials"));

        assertEquals(401, response.getStatus());
        assertEquals("Basic realm=\"export\"", response.getHeader("WWW-Authenticate"));
        // The request is forwarded to the error page with the full request URL, built from the
        // mock's default localhost and port 80, stored under javax.servlet.error.request_uri.
        assertEquals("/jsp/error_accessdenied.jsp", response.getForwardedUrl());
        assertEquals("http://localhost:80/export/report.csv", String.valueOf(request.getAttribute("javax.servlet.error.request_uri")));
    }
}
