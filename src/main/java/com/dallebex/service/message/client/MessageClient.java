package com.dallebex.service.message.client;

import java.util.Map;

/**
 * The map pairs cache types with cache keys; the stub implementation throws on every call.
 */
public interface MessageClient {
  /**
   * Clears cache data from the sims.
   *
   * @param simIdMessagesMap The Cache Type and Cache Key pairs that box is receiving the request for and this message will clear.
   */
  void clearCache(Map<String, Object> simIdMessagesMap);

}
