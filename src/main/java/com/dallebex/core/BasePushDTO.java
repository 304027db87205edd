package com.dallebex.core;

/**
 * Base for all DTO Push Objects
 */
public abstract class BasePushDTO implements DataTransferObject {

    /**
     * Protected so subclasses can set the fields directly. Nothing sets defaults, so all three may
     * be null.
     */
    protected String pushUrl;
    protected String eventType;
    protected Long eventSubAcctId; //event sub-account id

    /**
     * Gets the pushUrl
     */
    public String getPushUrl() {
        return pushUrl;
    }

    /**
     * Sets the pushUrl
     */
    public void setPushUrl(String value) {
        this.pushUrl = value;
    }

    /**
     * Gets the eventType
     */
    public String getEventType() {
        return eventType;
    }

    /**
     * Sets the eventType
     */
    public void setEventType(String value) {
        this.eventType = value;
    }

    /**
     * Gets the eventSubAcctId
     */
    public Long getEventSubAcctId() {
        return eventSubAcctId;
    }

    /**
     * Sets the eventSubAcctId
     */
    public void setEventSubAcctId(Long value) {
        this.eventSubAcctId = value;
    }
}
