/*
 * Base for DTOs; getRedisShardKey wraps keys in braces, "a" becomes "{a}".
 */
package com.dallebex.core;

/**
 * 所有存储到Redis或从Redis读取的DTO的基类。
 */
public abstract class RedisBaseDTO<T> implements DataTransferObject {
    public static String getRedisShardKey(String key){
        return "{"+key+"}";
    }
}
