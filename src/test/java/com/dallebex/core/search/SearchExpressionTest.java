/*
 * Checks, with no database, the criterion text the search expressions produce: how a nested
 * property path takes the alias of its entity, the upper bound of a date search, how false treats
 * null, and which account ids SearchMap.limitSearch allows for a test user.
 */
package com.dallebex.core.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dallebex.core.acct.AcctSpecial;
import com.dallebex.core.security.SecurityConstants;
import com.dallebex.core.security.SessionUtil;
import com.dallebex.core.security.userDetails.AuthenticatedUserBuilder;
import com.dallebex.core.utils.JsDate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.security.core.GrantedAuthority;

/**
 * The criterion forms the DAO relies on, checked without a database.
 */
public class SearchExpressionTest {

	/**
	 * Single-level properties need no alias, so an empty map is passed.
	 */
	private final Map<String, String> noAliases = new HashMap<String, String>();

	@Test
	public void nestedPathUsesTheAliasOfItsEntity() {
		// the aliases GenericHibernateDaoImpl makes for customer.account.name, level by level
		Map<String, String> aliases = new HashMap<String, String>();
		aliases.put("customer", "a");
		aliases.put("customer.account", "b");

		// The path before the last segment is looked up whole, so customer.account gives b and
		// customer gives a; operator has no alias, so operator.operatorId is left as written.
		assertEquals("b.name", new LikeExpression("customer.account.name").resolvePropertyName(aliases));
		assertEquals("a.name", new LikeExpression("customer.name").resolvePropertyName(aliases));
		assertEquals("operator.operatorId", new LikeExpression("operator.operatorId").resolvePropertyName(aliases));

		OrderBy orderBy = new OrderBy("customer.account.name", false);
		// customer.account.name counts as multilevel and customer.name does not, as these asserts
		// require.
		assertTrue(orderBy.isMultilevel());
		assertFalse(new OrderBy("customer.name").isMultilevel());
		// Descending order renders with the resolved alias as "b.name desc".
		assertEquals("b.name desc", orderBy.getOrder(aliases).toString());
	}

	@Test
	public void dateNullOrLtEqEndsBeforeTheNextMidnight() {
		Date day = new Date(1129075200000L);
		DateNullOrLtEqExpression expression = new DateNullOrLtEqExpression("dateAdded");
		expression.setValue(day);

		// The criterion must use a strict less-than against JsDate.addDay(day, 1), so all of the
		// given day is included.
		String criterion = expression.getCriterion(noAliases).toString();
		assertTrue(criterion, criterion.contains("dateAdded<" + JsDate.addDay(day, 1)));
	}

	@Test
	public void falseMatchesNullUnlessStrict() {
		// SearchMap.limitSearch uses BooleanEqualExpression for superAccess=false
		assertTrue(new BooleanEqualExpression("superAccess", false).getCriterion(noAliases).toString().contains("is null"));
		assertFalse(new BooleanStrictEqualExpression("superAccess", false).getCriterion(noAliases).toString().contains("is null"));
	}

	@Test
	public void accountUserWithoutSpecialAccessIdsSeesOnlyOwnAndSharedRows() {
		// A test user in account 1, with access to every operator and account ids [1].
		SessionUtil.setTestUser(new AuthenticatedUserBuilder("dave", "pw", true, true, true, true,
				new ArrayList<GrantedAuthority>()).setAcctId(1L)
				.setAccessibleOperatorIds(SecurityConstants.ALL_OPERATOR_ACCESS)
				.setAccessibleAcctIds(Arrays.asList(1L)).build());
		try {
			Map<String, Object> limits = new HashMap<String, Object>();
			for (SearchExpression limit : SearchMap.limitSearch(AcctSpecial.class)) {
				// Keyed by property name, so a later limit on the same property would replace an
				// earlier one.
				limits.put(limit.getPropertyName(), limit.getValue());
			}
			// The account limit is the list [1, -1], the user's own id first.
			assertEquals(Arrays.asList(1L, -1L), limits.get("acctId"));
		} finally {
			// Reset in finally so the thread's test user doesn't carry into other tests.
			SessionUtil.resetTestUser();
		}
	}
}
