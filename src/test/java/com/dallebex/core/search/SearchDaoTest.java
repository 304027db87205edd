/*
 * Runs searches through the Config DAO in the core Spring context: before each test five Config
 * rows are added and after it exactly those rows are deleted. Expressions come from request
 * parameters through a SearchMap subclass, from hand-built AND/OR groups, from an IN list and from
 * a LIKE prefix, and paging is checked in both of the DAO's pagination modes.
 */
package com.dallebex.core.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.fail;

import com.dallebex.core.config.Config;
import com.dallebex.core.dal.ConfigDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Searches built from request parameters and expressions, run through the Config DAO on H2.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(locations = "classpath:spring/core-context.xml")
public class SearchDaoTest {

	@Autowired
	private ConfigDao configDao;

	/**
	 * Keeps every row added so deleteRows removes those and nothing else.
	 */
	private List<Config> rows = new ArrayList<Config>();

	/**
	 * Maps parameter names to expressions: "key" and "env" as string equality, "key*" as LIKE,
	 * "id" as a long on configId, and "key" as the only sort.
	 */
	static class ConfigSearchMap extends SearchMap {
		ConfigSearchMap() {
			putExpression("key", new StringEqualExpression("key"));
			putExpression("key*", new LikeExpression("key"));
			putExpression("env", new StringEqualExpression("env"));
			putExpression("id", new LongEqualExpression("configId"));
			putOrderBy("key", new OrderBy("key"));
		}

		@Override
		protected Class getEntityClass() {
			return Config.class;
		}
	}

	@Before
	public void addRows() {
		// Four srch.a rows and one srch.b row; srch.a.4 is the only one in dev.
		String[][] keyEnv = {{"srch.a.1", "qa"}, {"srch.a.2", "qa"}, {"srch.a.3", "qa"}, {"srch.a.4", "dev"}, {"srch.b.1", "qa"}};
		for (String[] ke : keyEnv) {
			Config config = new Config();
			config.setKey(ke[0]);
			config.setEnv(ke[1]);
			config.setValue("v");
			configDao.add(config);
			rows.add(config);
		}
	}

	@After
	public void deleteRows() {
		configDao.deleteAll(rows);
	}

	@Test
	public void searchMapFromRequestParameters() throws Exception {
		ConfigSearchMap searchMap = new ConfigSearchMap();
		Map<String, Object> params = new HashMap<String, Object>();
		// Upper case and a trailing '*' under "key", and "QA" inside an array, must still match
		// the three qa srch.a rows; "other" has no mapping and is dropped.
		params.put("key", "SRCH.A*");
		params.put("env", new String[] {"QA"});
		params.put("other", "ignored");

		// Descending key order gives a.3, a.2, a.1; the expected a.2, a.1 shows the first argument
		// skips one row and the second caps the page at two.
		Pagination page = new Pagination(1, 2);
		List<Config> found = configDao.search(searchMap.getSearchExpressions(params), searchMap.getOrderBy("key", false), page);
		// The item count is all three matches, not the two rows returned.
		assertEquals(3, page.getItemCount());
		assertEquals(Arrays.asList("srch.a.2", "srch.a.1"), keys(found));

		// "abc" can't be read as a long, so building the expressions throws, naming "id" as the
		// bad property.
		params.put("id", "abc");
		try {
			searchMap.getSearchExpressions(params);
			fail();
		} catch (SearchInputException e) {
			assertEquals("id", e.getPropertyName());
		}
	}

	@Test
	public void andOrGroups() {
		// (key like srch.a and env dev) or (key srch.b.1 and env qa), which matches srch.a.4 and
		// srch.b.1 only.
		CustomLogicalExpression group = new OrLogicalExpression(Arrays.<CustomLogicalExpression>asList(
				new AndSearchExpression(Arrays.<SearchExpression>asList(like("srch.a"), new StringEqualExpression("env", "dev"))),
				new AndSearchExpression(Arrays.<SearchExpression>asList(new StringEqualExpression("key", "srch.b.1"),
						new StringEqualExpression("env", "qa")))));
		List<CustomLogicalExpression> groups = Collections.singletonList(group);

		// With the first two arguments null, only the groups constrain the count.
		assertEquals(Integer.valueOf(2), configDao.getCount(null, null, groups));
		List<Config> found = configDao.searchByExpression(null, null, groups, new OrderBy("key"), Pagination.allRows());
		assertEquals(Arrays.asList("srch.a.4", "srch.b.1"), keys(found));
	}

	@Test
	public void inTableValuesAreBoundAsParameters() {
		InTableExpression inTable = new InTableExpression("key");
		// The list has a space after its comma, and both keys are still expected to match.
		inTable.setStringValue("srch.a.2, srch.b.1");
		List<Config> found = configDao.search(Collections.<SearchExpression>singletonList(inTable), new OrderBy("key"), Pagination.allRows());
		assertEquals(Arrays.asList("srch.a.2", "srch.b.1"), keys(found));
	}

	@Test
	public void allRowsAndPages() {
		// A prefix of "srch." matches all five rows.
		List<SearchExpression> expressions = Collections.<SearchExpression>singletonList(like("srch."));
		Pagination all = Pagination.allRows();
		assertEquals(5, configDao.search(expressions, new OrderBy("key"), all).size());
		assertEquals(5, all.getItemCount());
		// allRows hands out a new object each call, so the item count written into one can't show
		// up in another.
		assertNotSame(all, Pagination.allRows());

		try {
			// Both pagination modes must return the same rows for the same page.
			for (boolean firstResult : new boolean[] {false, true}) {
				configDao.setUseFirstResultPagination(firstResult);
				Pagination page = new Pagination(3, 10);
				// With the count skipped, the item count stays at -1.
				page.setAvoidCount(true);
				assertEquals(Arrays.asList("srch.a.4", "srch.b.1"), keys(configDao.search(expressions, new OrderBy("key"), page)));
				assertEquals(-1, page.getItemCount());
				// Skipping three rows with an Integer.MAX_VALUE limit must still return the two
				// remaining rows.
				Pagination rest = new Pagination(3, Integer.MAX_VALUE);
				assertEquals(Arrays.asList("srch.a.4", "srch.b.1"), keys(configDao.search(expressions, new OrderBy("key"), rest)));
			}
		} finally {
			// Put back to false because the Spring context, and so the DAO, is shared with later
			// tests.
			configDao.setUseFirstResultPagination(false);
		}
	}

	private static LikeExpression like(String prefix) {
		LikeExpression expression = new LikeExpression("key");
		expression.setStringValue(prefix);
		return expression;
	}

	private static List<String> keys(List<Config> configs) {
		List<String> keys = new ArrayList<String>();
		for (Config config : configs) {
			keys.add(config.getKey());
		}
		return keys;
	}
}
