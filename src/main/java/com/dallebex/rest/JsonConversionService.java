/*
 * Builds a conversion service with Spring's default converters and formatters. It adds one more
 * that turns a String into any type that is neither a simple property type nor a supertype of
 * String, parsing the text as JSON with one shared Jackson ObjectMapper.
 */
package com.dallebex.rest;

import java.io.IOException;
import java.util.Collections;
import java.util.Set;

import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.beans.BeanUtils;
import org.springframework.core.convert.TypeDescriptor;
import org.springframework.core.convert.converter.ConditionalGenericConverter;
import org.springframework.format.support.DefaultFormattingConversionService;

/**
 * Conversion service for the web data binder: Spring's default conversions and formatters, plus
 * JSON text to any non-simple type (beans, maps) read with Jackson.
 */
public class JsonConversionService extends DefaultFormattingConversionService {

    private final ObjectMapper objectMapper = new ObjectMapper();

    public JsonConversionService() {
        addConverter(new JsonTextConverter());
    }

    private class JsonTextConverter implements ConditionalGenericConverter {

        @Override
        public Set<ConvertiblePair> getConvertibleTypes() {
            // Registered for String to Object so it is offered for every target type; matches
            // narrows the choice.
            return Collections.singleton(new ConvertiblePair(String.class, Object.class));
        }

        @Override
        public boolean matches(TypeDescriptor sourceType, TypeDescriptor targetType) {
            Class<?> type = targetType.getObjectType();
            // Example: Integer is simple and goes to the default converters, Object and
            // CharSequence take the String as it is, and a Map or a bean class reaches Jackson.
            return !BeanUtils.isSimpleProperty(type) && !type.isAssignableFrom(String.class);
        }

        @Override
        public Object convert(Object source, TypeDescriptor sourceType, TypeDescriptor targetType) {
            String json = (String) source;
            // Blank text becomes null rather than a Jackson parse error.
            if (json == null || json.trim().length() == 0) {
                return null;
            }
            try {
                return objectMapper.readValue(json, targetType.getObjectType());
            } catch (IOException e) {
                throw new IllegalArgumentException("Invalid JSON for " + targetType.getObjectType().getName(), e);
            }
        }
    }
}
