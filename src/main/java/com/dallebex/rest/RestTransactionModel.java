/*
 * Holds a request's status and, when set, its error model. Jackson writes status before error and,
 * with NON_DEFAULT inclusion, leaves out fields still at their default, such as an unset null.
 */
package com.dallebex.rest;

import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * A transaction status and error for providers to track the status of their requests.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_DEFAULT)
@JsonPropertyOrder({"status", "error"})
public class RestTransactionModel {

    // The four states a provider can report for a request.
    public enum Status {
        SUCCESS,
        PENDING,
        ERROR,
        TIMEOUT
    }

    private Status status;
    private RestExceptionModel error;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public RestExceptionModel getError() {
        return error;
    }

    public void setError(RestExceptionModel error) {
        this.error = error;
    }
}
