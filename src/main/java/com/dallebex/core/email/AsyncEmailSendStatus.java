package com.dallebex.core.email;

import com.dallebex.core.FallbackEnum;

/**
 * Enumeration of email send statuses
 */
public enum AsyncEmailSendStatus implements FallbackEnum {
    /**
     * Reordering these constants changes their ordinal() and compareTo results.
     */
    UNKNOWN,
    PENDING,
    SUCCESS,
    FAILED;
}
