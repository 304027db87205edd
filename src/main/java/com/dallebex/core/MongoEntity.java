package com.dallebex.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for entities that will be persisted Mongo.
 */
@Deprecated
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface MongoEntity {

  /**
   * Collection name where entity will be stored
   */
  String collectionName();

  /**
   * Database name where entity will be stored
   */
  String dbName();

  /**
   * Shard type
   */
  MongoShardType shardType();
}
