/*
 * Serialises exceptions wrapped in RestExceptionModel with Jackson and reads them back, checking
 * the JSON layout, the rebuilt type, message, error code and cause.
 */
package com.dallebex.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dallebex.core.BaseException;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;

public class RestExceptionModelTest {

    private final ObjectMapper mapper = new ObjectMapper();

    /**
     * Writes the wrapper as JSON, reads it back as a model and rebuilds the throwable from it.
     */
    private Throwable roundTrip(Throwable exception) throws Exception {
        String json = mapper.writeValueAsString(new RestExceptionModel(exception));
        return mapper.readValue(json, RestExceptionModel.class).getThrowable();
    }

    @Test
    public void restExceptionWithCauseToJsonAndBack() throws Exception {
        RestException conflict = new ResourceConflictException("already exists",
                RestErrorCode.INVALID_ICCID.code(), new IllegalStateException("inner"));
        // The layout is message, code, the class name as type, and a nested cause with its own
        // message and type; the cause has no code.
        assertEquals("{\"message\":\"already exists\",\"code\":\"10000021\",\"type\":\""
                + ResourceConflictException.class.getName() + "\",\"cause\":{\"message\":\"inner\",\"type\":\""
                + IllegalStateException.class.getName() + "\"}}",
                mapper.writeValueAsString(new RestExceptionModel(conflict)));

        Throwable back = roundTrip(conflict);
        assertTrue(back instanceof ResourceConflictException);
        assertEquals("already exists", back.getMessage());
        // INVALID_ICCID's code is "10000021" and comes back as the error code string.
        assertEquals("10000021", ((RestException) back).getErrorCode());
        assertTrue(back.getCause() instanceof IllegalStateException);
        assertEquals("inner", back.getCause().getMessage());
    }

    @Test
    public void baseExceptionToJsonAndBack() throws Exception {
        Throwable back = roundTrip(new BaseException(10002, "seen before"));
        assertTrue(back instanceof BaseException);
        assertEquals("seen before", ((BaseException) back).getRawMessage());
        // BaseException's int code 10002 comes back as the string "10002", and its raw message is
        // kept.
        assertEquals("10002", ((BaseException) back).getErrorCode().getCode());
    }
}
