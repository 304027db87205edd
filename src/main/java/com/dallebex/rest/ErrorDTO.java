package com.dallebex.rest;

/**
 * JSON body of the REST security answers (401/403): the message, the error code and the
 * exception type.
 */
public class ErrorDTO {

    private String message;
    private String code;
    private String type;

    public ErrorDTO(String message, String code, String type) {
        this.message = message;
        this.code = code;
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }
}
