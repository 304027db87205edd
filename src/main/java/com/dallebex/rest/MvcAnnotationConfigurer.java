/*
 * Reconfigures an existing RequestMappingHandlerAdapter once Spring has set this bean's
 * properties. Optional message converters replace the adapter's list, which forces a rebuild of
 * its resolvers and handlers. An optional binding initializer is then installed. The adapter must
 * be injected whenever either optional property is set, because both branches call it directly.
 */
package com.dallebex.rest;

import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.web.bind.support.WebBindingInitializer;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerAdapter;

public class MvcAnnotationConfigurer implements InitializingBean {

    private RequestMappingHandlerAdapter adapter;
    private HttpMessageConverter<?>[] messageConverters;
    private WebBindingInitializer webBindingInitializer;

    @Override
    public void afterPropertiesSet() throws Exception {
        if(messageConverters != null) {
            // The array order becomes the adapter's converter order, which Spring tries first to
            // last.
            List<HttpMessageConverter<?>> converters = Arrays.asList(messageConverters);
            adapter.setMessageConverters(converters);
            // the adapter built its @RequestBody/@ResponseBody processors from its former converters
            // in its own afterPropertiesSet: let it build them again from these
            adapter.setArgumentResolvers(null);
            adapter.setReturnValueHandlers(null);
            // Rebuilds the default argument resolvers and return value handlers only because both
            // lists were just cleared; left set, they would keep using the old converters.
            adapter.afterPropertiesSet();
        }

        if(webBindingInitializer != null) {
            // Installed after the rebuild, which leaves this setting untouched.
            adapter.setWebBindingInitializer(webBindingInitializer);
        }
    }

    public void setMessageConverters(HttpMessageConverter[] messageConverters) {
        this.messageConverters = messageConverters;
    }

    public void setWebBindingInitializer(WebBindingInitializer webBindingInitializer) {
        this.webBindingInitializer = webBindingInitializer;
    }

    public void setAdapter(RequestMappingHandlerAdapter adapter) {
        this.adapter = adapter;
    }
}
