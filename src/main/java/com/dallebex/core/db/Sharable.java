package com.dallebex.core.db;

/**
 * Entities that do not belong to the consumer but are perhaps shared by
 * the provider, indicate that they are managed by setting this interface.
 * When getting the data for a consumer, subcriteria filters can be used
 * to limit data access to the shared domain.
 *
 */
public interface Sharable extends Persistent {

    /**
     * Subcriteria filters use this to admit shared rows alongside a consumer's own data.
     */
    boolean isShared();

}
