/*
 * Plugs one JSON conversion service into Spring MVC data binding: each binder the handler adapter
 * creates gets the injected service before it binds.
 */
package com.dallebex.rest;

import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.support.WebBindingInitializer;
import org.springframework.web.context.request.WebRequest;

public class JsonBindingInitializer implements WebBindingInitializer {
    private JsonConversionService jsonConversionService;

    @Override
    public void initBinder(WebDataBinder webDataBinder, WebRequest webRequest) {
        // Until the setter is called, the field is null and null is what gets passed.
        webDataBinder.setConversionService(jsonConversionService);
    }

    public void setJsonConversionService(JsonConversionService jsonConversionService) {
        this.jsonConversionService = jsonConversionService;
    }
}
