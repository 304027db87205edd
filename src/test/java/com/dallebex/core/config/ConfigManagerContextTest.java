/*
 * Runs the config manager, its DAO and the federation helper from the root Spring context against
 * the seeded rows. Values written through the manager are read back through it, while rowsOf asks
 * the DAO what was actually stored. The JMX tests reach the same running manager remotely through
 * JmxHelper.
 */
package com.dallebex.core.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dallebex.core.dal.ConfigDao;
import com.dallebex.core.search.OrderBy;
import com.dallebex.core.search.Pagination;
import com.dallebex.core.search.SearchExpression;
import com.dallebex.core.search.StringEqualExpression;
import com.dallebex.core.test.SpringAnnotatedTestCase;
import com.dallebex.federation.ESIndexField;
import com.dallebex.federation.util.FederationConfigManager;
import com.dallebex.federation.util.IndexerUtil;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.log4j.Level;
import org.junit.Test;
import org.springframework.test.context.ContextConfiguration;

/**
 * The database-backed config manager as the root context joins it, read and
 * changed in process and over the remote JMX connector, and the helpers that answer from it.
 */
@ContextConfiguration(locations = "classpath:spring/core-context.xml")
public class ConfigManagerContextTest extends SpringAnnotatedTestCase {

	/**
	 * Credentials the context's remote JMX connector must accept; the wrong-password test expects
	 * this same user to be refused with any other password.
	 */
	private static final String JMX_USER = "monitor";
	private static final String JMX_PASSWORD = "monitor-pass";

	@Resource(name = "core.configManager")
	private ConfigManager configManager;

	@Resource(name = "core.configDao")
	private ConfigDao configDao;

	@Resource(name = "core.federationConfigManager")
	private FederationConfigManager federationConfigManager;

	public ConfigManagerContextTest() throws Exception {
		super();
	}

	/**
	 * Reads the stored rows for one key straight from the DAO, unpaged and in id order, so a
	 * duplicate written by the manager would show.
	 */
	private List<Config> rowsOf(String key) {
		List<SearchExpression> expressions = new ArrayList<SearchExpression>();
		expressions.add(new StringEqualExpression("key", key));
		return configDao.search(expressions, new OrderBy("configId"), Pagination.allRows());
	}

	@Test
	public void readsSeededRowsAndOverridesPerAccountAndOperator() {
		assertEquals("pod1:dev,dev2", configManager.getConfig("pod.dc.pairs"));
		assertEquals(3465, configManager.getConfigInt("aws.email.smtp.port", 0));
		assertTrue(configManager.getAllEnvs().contains("dev2"));

		// Precedence, traced: operator 7 with account 70 finds limit.account.70 and gets "3";
		// account 71 has no row, so operator 7's limit.operator.7 gives "2"; operator 8 with no
		// account has neither and gets the plain key's "1".
		configManager.updateConfig("limit", "1");
		configManager.updateConfig("limit.operator.7", "2");
		configManager.updateConfig("limit.account.70", "3");
		assertEquals("3", configManager.getConfigForAccountOrOperator(7L, 70L, "limit"));
		assertEquals("2", configManager.getConfigForAccountOrOperator(7L, 71L, "limit"));
		assertEquals("1", configManager.getConfigForAccountOrOperator(8L, null, "limit"));
	}

	@Test
	public void addOrUpdateStoresOneRowOfTheEnvThatARefreshReadsBack() {
		// Two writes of the same key must leave a single row, stored under the env "dev" that the
		// settings give.
		configManager.addOrUpdate("ctx.new.key", "a");
		configManager.addOrUpdate("ctx.new.key", "b");

		List<Config> rows = rowsOf("ctx.new.key");
		assertEquals(1, rows.size());
		assertEquals("dev", rows.get(0).getEnv());

		// The row is changed through the DAO only; enableAutoRefresh marks the key so the
		// following refresh reloads it and the manager returns "c".
		Config row = rows.get(0);
		row.setValue("c");
		configDao.update(row);
		configManager.enableAutoRefresh("ctx.new.key");
		configManager.refresh();
		assertEquals("c", configManager.getConfig("ctx.new.key"));
	}

	@Test
	public void jmxHelperReadsAndUpdatesTheRunningConfigManager() throws Exception {
		// JmxHelper connects to "localhost" under the name "core" and reads from the same manager
		// bean this context holds.
		assertEquals("pod1:dev,dev2", JmxHelper.readConfigManager("localhost", "core", JMX_USER, JMX_PASSWORD, "pod.dc.pairs"));

		JmxHelper.updateConfigManager("localhost", "core", JMX_USER, JMX_PASSWORD, "jmx.key", "set-remotely");
		// A value set over JMX is visible in process at once, and the key is not marked for
		// auto-refresh afterwards.
		assertEquals("set-remotely", configManager.getConfig("jmx.key"));
		assertFalse(configManager.isAutoRefreshEnabled("jmx.key"));

		JmxHelper.changeLoggerLevel("localhost", "core", JMX_USER, JMX_PASSWORD, "com.dallebex.jmx", Level.DEBUG);
		assertEquals("DEBUG", JmxHelper.readLoggerLevel("localhost", "core", JMX_USER, JMX_PASSWORD, "com.dallebex.jmx"));
	}

	@Test(expected = SecurityException.class)
	public void jmxConnectorRefusesAWrongPassword() throws Exception {
		JmxHelper.readConfigManager("localhost", "core", JMX_USER, "wrong", "pod.dc.pairs");
	}

	/**
	 * Only name carries ESIndexField, so a change to note alone must not count as an indexed
	 * change.
	 */
	static class IndexedEntity {
		@ESIndexField
		String name;
		String note;
	}

	@Test
	public void federationAnswersFromTheConfigRowsAndIndexerSeesIndexedFields() throws Exception {
		// The account list alone does not enable federation; once the isenabled flag is set,
		// account 70 is enabled, and 72 only after the list is rewritten to include it.
		configManager.updateConfig("multipod.federation.enabled.accts", "70,71");
		assertFalse(federationConfigManager.isFederationEnabledForAcctOrOperator(70L, 1L));
		configManager.updateConfig("multipod.federation.isenabled", "true");
		assertTrue(federationConfigManager.isFederationEnabledForAcctOrOperator(70L, 1L));
		assertFalse(federationConfigManager.isFederationEnabledForAcctOrOperator(72L, 1L));
		configManager.updateConfig("multipod.federation.enabled.accts", "70,72");
		assertTrue(federationConfigManager.isFederationEnabledForAcctOrOperator(72L, 1L));
		// The static pod name matches the pod before the colon in the seeded pod.dc.pairs value.
		assertEquals("pod1", FederationConfigManager.podName);

		// The value arrays line up with names by position: name changing from "a" to "b" reports a
		// change, note alone changing from "x" to "y" does not.
		String[] names = {"name", "note"};
		assertTrue(IndexerUtil.hasAnnotatedFieldChanged(new IndexedEntity(), names, new Object[] {"b", "x"}, new Object[] {"a", "x"}));
		assertFalse(IndexerUtil.hasAnnotatedFieldChanged(new IndexedEntity(), names, new Object[] {"a", "y"}, new Object[] {"a", "x"}));
	}

	@Test
	public void serverInfoHelperReadsTheEnvOfTheSettings() {
		// The env comes from the settings, and a key with no row reads as null.
		assertEquals("dev", ServerInfoHelper.getEnv());
		assertNull(configManager.getConfig("no.such.key"));
	}
}
