/*
 * Converts a Throwable to and from an error body for JAXB XML and Jackson JSON. When writing, the
 * getters read the message, the code, the class name and a nested cause model, and they recurse
 * down the cause chain. When reading, the creator rebuilds the exception by reflection from the
 * same four fields. Only classes with a public (String, Throwable) constructor can be rebuilt.
 */
package com.dallebex.rest;

import com.dallebex.core.BaseException;
import com.dallebex.core.ErrorCode;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Used to add the exception details into a REST response. Does not cover all Exception types. Only includes more information if
 * the exception extends {@link BaseException}.
 */
@XmlRootElement(name = "error")
@XmlType(propOrder = {"message", "code", "type", "cause"})
@JsonSerialize(include = JsonSerialize.Inclusion.NON_DEFAULT)
@JsonPropertyOrder({"message", "code", "type", "cause"})
public class RestExceptionModel {
    private Throwable exception;

    public RestExceptionModel() {
    }

    public RestExceptionModel(Throwable exception) {
        this.exception = exception;
    }

    @JsonCreator
    @SuppressWarnings("unchecked")
    public RestExceptionModel(@JsonProperty("message") String message, @JsonProperty("code")String code,
                              @JsonProperty("type")String type, @JsonProperty("cause")RestExceptionModel cause)
        throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        // With no type, exception stays null and every getter returns null.
        if(type != null) {
            // Loads the class without initializing it; asSubclass throws ClassCastException if the
            // named class is not a Throwable.
            Class<? extends Throwable> cls = Class.forName(type, false, RestExceptionModel.class.getClassLoader())
                .asSubclass(Throwable.class);
            Constructor<? extends Throwable> cst = cls.getConstructor(String.class, Throwable.class);
            // Jackson has already built the cause model from the nested object, so the chain is
            // rebuilt from the innermost cause outwards.
            exception = cst.newInstance(message, cause !=null ? cause.exception : null);
            // RestException stores the code string as it is, while BaseException needs it mapped
            // through ErrorCode.get.
            if (exception instanceof RestException) {
                ((RestException)exception).setErrorCode(code);
            } else if (exception instanceof BaseException) {
                ((BaseException)exception).setErrorCode(ErrorCode.get(code));
            }
        }
    }

    @JsonIgnore
    public Throwable getThrowable() {
        return exception;
    }

    @XmlElement
    public String getMessage() {
        // For a BaseException the raw message is sent rather than getMessage().
        if(exception instanceof BaseException) {
            return ((BaseException)exception).getRawMessage();
        } else if (exception != null) {
            return exception.getMessage();
        }
        return null;
    }

    @XmlElement
    public String getCode() {
        if (exception instanceof RestException) {
            return ((RestException)exception).getErrorCode();
        } else if (exception instanceof BaseException) {
                return ((BaseException)exception).getErrorCode().getCode();
        }
        return null;
    }

    @XmlElement
    public String getType() {
        if (exception != null) {
            return exception.getClass().getName();
        }
        return null;
    }

    @XmlElement
    public RestExceptionModel getCause() {
        if (exception != null && exception.getCause() != null) {
            // A new model is built on each call, so a cause chain of depth n nests n models.
            return new RestExceptionModel(exception.getCause());
        }
        return null;
    }
}
