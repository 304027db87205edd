package com.dallebex.core;

/**
 * Enum for type of sharding of data in mongo
 */
@Deprecated
public enum MongoShardType {

  // No sharding
  NONE,
  // Monthly sharding
  BY_MONTH

}
