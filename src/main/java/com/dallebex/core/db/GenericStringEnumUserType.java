/*
 * Hibernate user type whose target enum is named in the mapping parameters instead of a subclass.
 * Hibernate calls setParameterValues first, which loads the enum class and an optional static
 * factory method name. getInstance then turns a stored string into a constant, either through that
 * factory or through Enum.valueOf. When no constant matches and the enum implements FallbackEnum,
 * it returns the enum's first constant.
 */
package com.dallebex.core.db;

import com.dallebex.core.FallbackEnum;

import java.lang.reflect.Method;
import java.util.Properties;

import org.hibernate.MappingException;
import org.hibernate.usertype.ParameterizedType;

/**
 * Hibernate user type for converting a string to an enum.
 * 
 */
public class GenericStringEnumUserType extends StringEnumUserType implements ParameterizedType {
    @SuppressWarnings("rawtypes")
    private Class<Enum> clazz;

    private String valueOfMethodName;
    
    @SuppressWarnings("unchecked")
    @Override
    public void setParameterValues(Properties params) {
        // A missing enumClassName fails the mapping at configuration time rather than at the first
        // read.
        String enumClassName = params.getProperty("enumClassName");
        if (enumClassName == null) {
            throw new MappingException("enumClassName parameter not specified");
        }
        try {
            this.clazz = (Class<Enum>) Class.forName(enumClassName);
        } catch (ClassNotFoundException e) {
            throw new MappingException("enumClass " + enumClassName + " not found", e);
        } catch(java.lang.ClassCastException ex){
            throw new MappingException("enumClass " + enumClassName + " is not a Java Enum", ex);
        }
        // Optional; when it is absent, lookups use Enum.valueOf on the exact constant name.
        valueOfMethodName = params.getProperty("valueOfMethodName");
    }

    @SuppressWarnings("unchecked")
    public Object getInstance(String id) {
        try {
            if (valueOfMethodName != null) {
                return getInstanceFromCustomMethod(id);
            }
            // Matching is exact and case-sensitive, so for a constant ACTIVE the string "active"
            // throws IllegalArgumentException and goes to the fallback; a null id makes valueOf
            // throw NullPointerException, which skips the fallback.
            return Enum.valueOf( clazz, id );
        } catch (IllegalArgumentException e) {
            //If this class implements FallbackEnum,
            //just return the first enum in the list
            if (FallbackEnum.class.isAssignableFrom(clazz)) {
                // For a FallbackEnum declared as UNKNOWN, OPEN, any unmatched name yields UNKNOWN,
                // so declaration order picks the fallback; a non-fallback enum rethrows.
                Object[] enumConstants = clazz.getEnumConstants();
                if (enumConstants != null &&
                        enumConstants.length > 0) {
                    return enumConstants[0];
                }
            }
            //Oh, but wait, if you aren't a FallbackEnum, I will
            //not bail you out.
            throw e;
        }
    }

    private Object getInstanceFromCustomMethod(String id) {
        try {
            // The factory must be declared on the enum itself, be static and take one String; it
            // is looked up again on every call.
            Method method = clazz.getDeclaredMethod(valueOfMethodName, new Class[] { String.class });
            Object ret = method.invoke(null, id);
            // A null result counts as an invalid value, so it takes the same fallback path as an
            // unknown name.
            if (ret == null) throw new IllegalArgumentException("Value:" + id + " is not valid.");
            return ret;
        } catch (Exception ex) {
            // Every failure, including a missing or inaccessible method, is wrapped as
            // IllegalArgumentException, so FallbackEnum types also fall back when the factory
            // cannot be called.
            throw new IllegalArgumentException(ex);
        }
    }

    @SuppressWarnings("rawtypes")
    public Class returnedClass() {
        // Null until setParameterValues has run.
        return clazz;
    }
}
