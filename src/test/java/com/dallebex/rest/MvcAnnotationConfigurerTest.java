/*
 * Checks that MvcAnnotationConfigurer applies its settings to a RequestMappingHandlerAdapter that
 * is already initialised. setUp takes the adapter from a refreshed context, then gives the
 * configurer a Jackson message converter and a binding initializer backed by
 * JsonConversionService. The tests call Controller methods through adapter.handle with a
 * HandlerMethod built by reflection, so no URL mapping takes part. One test shows that the
 * configured converter writes a returned map as JSON. The other shows that a request parameter
 * holding JSON is bound to a Filter bean and written back.
 */
package com.dallebex.rest;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.json.MappingJacksonHttpMessageConverter;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.context.support.StaticWebApplicationContext;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerAdapter;

public class MvcAnnotationConfigurerTest {

    /**
     * Bean bound from the JSON "filter" parameter and also serialised as the response body.
     */
    public static class Filter {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class Controller {
        @ResponseBody
        public Map<String, String> status() {
            return Collections.singletonMap("status", "ok");
        }

        @ResponseBody
        public Filter find(@RequestParam("filter") Filter filter) {
            return filter;
        }
    }

    private RequestMappingHandlerAdapter adapter;

    @Before
    public void setUp() throws Exception {
        // as in the servlet context: the adapter is initialised before the configurer gets it
        StaticWebApplicationContext context = new StaticWebApplicationContext();
        // Refreshing the context initialises the adapter with its default settings before the
        // configurer changes them.
        context.registerSingleton("handlerAdapter", RequestMappingHandlerAdapter.class);
        context.refresh();
        adapter = context.getBean(RequestMappingHandlerAdapter.class);

        JsonBindingInitializer bindingInitializer = new JsonBindingInitializer();
        bindingInitializer.setJsonConversionService(new JsonConversionService());
        MvcAnnotationConfigurer configurer = new MvcAnnotationConfigurer();
        configurer.setAdapter(adapter);
        // The Jackson 1 converter, the one that writes the response bodies checked below.
        configurer.setMessageConverters(new HttpMessageConverter[] { new MappingJacksonHttpMessageConverter() });
        configurer.setWebBindingInitializer(bindingInitializer);
        // The configurer is not a bean in the context, so its initialisation is triggered by hand
        // after all its setters.
        configurer.afterPropertiesSet();
    }

    private String call(MockHttpServletRequest request, String method, Class<?>... parameterTypes) throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        // The handler is found by method name and parameter types, so each call needs the exact
        // signature.
        adapter.handle(request, response, new HandlerMethod(new Controller(), method, parameterTypes));
        return response.getContentAsString();
    }

    @Test
    public void configuredConverterWritesResponseBody() throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/status");
        // The Accept header selects the JSON converter for the map returned by status.
        request.addHeader("Accept", "application/json");
        assertEquals("{\"status\":\"ok\"}", call(request, "status"));
    }

    @Test
    public void jsonRequestParameterIsBound() throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/find");
        request.setParameter("filter", "{\"name\":\"abc\"}");
        // The same JSON coming back shows that the parameter was bound to Filter and the bean
        // written out again.
        assertEquals("{\"name\":\"abc\"}", call(request, "find", Filter.class));
    }
}
