package com.dallebex.core.db;

/**
 * This class provides convenience methods for limiting data access to the objects associated with
 * a specified consumerUserId. If you retrieve an hibernate entity with this class as a target,
 * make sure you use a subCriteria that limits data access to a single consumerUserId
 *
 */
public interface ConsumerUserIdLimited extends Persistent {

    /**
     * Property name to use in criteria restrictions on the consumer user id.
     */
    String CONSUMER_USER_ID = "consumerUserId";

    Long getConsumerUserId();

}
