/*
 * Drives MemoryConfigManagerImpl from a plain map, covering typed reads with defaults, host and
 * user overrides, and a listener registered on one key. Host look-ups take the full host key and
 * fall back to the base key; listeners fire through addOrUpdate.
 */
package com.dallebex.core.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The config manager API served from a map, with its per-host and per-user look-ups and
 * the listeners that a change fires.
 */
public class MemoryConfigManagerImplTest {

	@Test
	public void servesTypedHostAndUserValuesAndFiresListeners() {
		Map<String, String> values = new HashMap<String, String>();
		values.put("size", "12");
		values.put("flag", "true");
		values.put("flag.host.web1", "false");
		values.put("beta.user.ann", "true");
		MemoryConfigManagerImpl configManager = new MemoryConfigManagerImpl(values);

		// "12" parses to 12, and a missing key returns the given default 7.
		assertEquals(12, configManager.getConfigInt("size", 0));
		assertEquals(7, configManager.getConfigInt("missing", 7));
		// web1 has its own row "false", which wins over flag's "true"; web2 has none, so flag's
		// "true" wins over the default false.
		assertFalse(configManager.getConfigForHost("flag", "flag.host.web1", true));
		assertTrue(configManager.getConfigForHost("flag", "flag.host.web2", false));
		// ann's answer comes from the "beta.user.ann" row; bob has no such row and gets the
		// default false.
		assertTrue(configManager.getBooleanForUser("ann", "beta", false));
		assertFalse(configManager.getBooleanForUser("bob", "beta", false));

		final List<String> changes = new ArrayList<String>();
		configManager.addListener("size", new ConfigListener() {
			@Override
			public void configUpdated(String key, String oldValue, String newValue) {
				changes.add(oldValue + "->" + newValue);
			}
		});
		// Writing the same value twice fires the listener only once, which records old and new
		// value as "12->13".
		configManager.addOrUpdate("size", "13");
		configManager.addOrUpdate("size", "13");
		assertEquals("[12->13]", changes.toString());
		assertEquals("13", configManager.getConfig("size"));
	}
}
