/*
 * MessageClient placeholder whose clearCache always throws a RuntimeException, so every
 * cache-clear request fails.
 */
package com.dallebex.service.message.client;

import java.util.Map;

public class StubMessageClient implements MessageClient {
  @Override
  public void clearCache(Map<String, Object> simIdMessagesMap) {
    throw new RuntimeException("Application must load appropriate Spring Config to clear sim change cache");
  }
}
