package com.dallebex.core.db;

import com.mongodb.DBObject;

/**
 * MongoDbPersistent interface for identifying primary keys for create, update, and delete operations
 */
@Deprecated
public interface MongoDBPersistent extends Persistent {

    /**
     * Determine the primary keys for querying. Each {@link MongoDBPersistent} object should
     * have a unique set of keys associated with it. For example, some objects may be
     * uniquely defined by an Id, while others could use a composite key of acctId and primaryImsi.
     *
     * @return A list of primary keys used for querying
     */
    DBObject primaryKeysForQuery();

}
