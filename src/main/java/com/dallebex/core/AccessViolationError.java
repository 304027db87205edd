/*
 * Error subclass that carries the user and entity involved in an access violation and builds its
 * message from them instead of passing one to super.
 */
package com.dallebex.core;

import com.dallebex.core.security.userDetails.AuthenticatedUser;

public class AccessViolationError extends Error {
    private AuthenticatedUser user;
    private Object entity;
    private String message;

    public AccessViolationError(AuthenticatedUser user, Object entity) {
        this(user, entity, "Access violation");
    }

    public AccessViolationError(AuthenticatedUser user, Object entity, String message) {
        super();
        this.user = user;
        this.entity = entity;
        this.message = message;
    }

    @Override
    public String getMessage() {
        // Each missing part prints as NULL; for example, a null user with a String entity gives
        // "Access violation; user id=NULL, userName=NULL, entity type=java.lang.String".
        return message + "; user id=" + (user == null ? "NULL" : user.getUserId()) + ", userName=" + (user == null ? "NULL" : user.getUsername()) + ", entity type=" + (entity == null ? "NULL" : entity.getClass().getName());
    }
}
