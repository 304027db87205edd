/*
 * Declares a fixed set of twenty industry categories, ending with OTHER; their declaration order
 * sets each ordinal, so inserting or moving a constant changes ordinals.
 */
package com.dallebex.core.acct;

public enum IndustryVertical {
    CONNECTED_CAR,
    TELEMATICS,
    FLEET_MANAGEMENT,
    SMART_METERS,
    CONSUMER_ELECTRONICS,
    SECURITY_AND_AUTOMATION,
    PAYMENT_SOLUTIONS,
    INSURANCE,
    INDUSTRIAL,
    OIL_AND_GAS,
    MOBILITY,
    ASSET_MANAGEMENT,
    MEDICAL_DEVICES,
    RETAIL,
    DIGITAL_SIGNAGE,
    SMART_BIKES,
    AVIATION,
    AGRICULTURE,
    ROBOTICS,
    OTHER;
}
