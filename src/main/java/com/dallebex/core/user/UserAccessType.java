package com.dallebex.core.user;

/**
 * How a user may access the platform.
 */
public enum UserAccessType {
    API_UI
}
