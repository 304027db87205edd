/*
 * Runs DAO calls and direct Hibernate saves in the root context to check the entity interceptor
 * and the proxies. Four things are covered: date stamps and a save counter, the account check of a
 * saved entity against the session user, call tracing by LogInterceptor, and one transaction per
 * DAO call. saveInTransaction skips the DAO entirely, so an entity such as AcctLite meets the
 * interceptor without a DAO; rowsOf reads back through the DAO by key.
 */
package com.dallebex.core.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dallebex.core.AccessViolationError;
import com.dallebex.core.acct.AcctLite;
import com.dallebex.core.config.Config;
import com.dallebex.core.dal.ConfigDao;
import com.dallebex.core.log.LogCapture;
import com.dallebex.core.log.LogInterceptor;
import com.dallebex.core.monitor.MonitorDbAccessConfig;
import com.dallebex.core.search.OrderBy;
import com.dallebex.core.search.Pagination;
import com.dallebex.core.search.SearchExpression;
import com.dallebex.core.search.StringEqualExpression;
import com.dallebex.core.security.SecurityConstants;
import com.dallebex.core.security.SessionUtil;
import com.dallebex.core.security.userDetails.AuthenticatedUser;
import com.dallebex.core.security.userDetails.AuthenticatedUserBuilder;
import com.dallebex.core.test.SpringAnnotatedTestCase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.junit.Test;
import org.springframework.aop.support.AopUtils;
import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

import com.codahale.metrics.MetricRegistry;

/**
 * The entity interceptor and the transactions that JasperAutoProxyCreator puts
 * around the DAOs, as the root context joins them.
 */
@ContextConfiguration(locations = "classpath:spring/core-context.xml")
public class HibernateInterceptorContextTest extends SpringAnnotatedTestCase {

	@Resource(name = "core.configDao")
	private ConfigDao configDao;

	@Resource(name = "core.sessionFactory")
	private SessionFactory sessionFactory;

	@Resource(name = "core.transactionManager")
	private PlatformTransactionManager transactionManager;

	@Resource(name = "core.monitorDbAccessConfig")
	private MonitorDbAccessConfig monitorDbAccessConfig;

	@Resource(name = "core.metricRegistry")
	private MetricRegistry metricRegistry;

	public HibernateInterceptorContextTest() throws Exception {
		super();
	}

	/**
	 * A Config with a key, value "v", env "dev" and no type; a null key makes a row the store
	 * rejects.
	 */
	private static Config config(String key) {
		Config config = new Config();
		config.setKey(key);
		config.setValue("v");
		config.setEnv("dev");
		return config;
	}

	private List<Config> rowsOf(String key) {
		List<SearchExpression> expressions = new ArrayList<SearchExpression>();
		expressions.add(new StringEqualExpression("key", key));
		return configDao.search(expressions, new OrderBy("configId"), Pagination.allRows());
	}

	/**
	 * Saves through a HibernateTemplate in a transaction of its own, so the interceptor handles
	 * the entity before that transaction ends.
	 */
	private void saveInTransaction(final Object entity) {
		new TransactionTemplate(transactionManager).execute(new TransactionCallbackWithoutResult() {
			@Override
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				new HibernateTemplate(sessionFactory).save(entity);
			}
		});
	}

	@Test
	public void stampsDatesAndCountsSaves() {
		// With monitoring on, each Config save adds to the counter named "Config.OnSave" in the
		// shared registry.
		monitorDbAccessConfig.setEnableHibernateInterceptorMonitor(true);
		configDao.add(config("stamped.key"));

		Config stored = rowsOf("stamped.key").get(0);
		// Both dates are stamped on the way in, though config() sets neither.
		assertNotNull(stored.getDateAdded());
		assertNotNull(stored.getDateModified());
		assertEquals(1, metricRegistry.counter(MetricRegistry.name("Config", "OnSave")).getCount());
	}

	@Test
	public void refusesAnotherAccountsRow() {
		// A user of operator 1 and account 1 who may reach every operator and consumer but only
		// account 1.
		AuthenticatedUser acctUser = new AuthenticatedUserBuilder("dave", "pw", true, true, true, true,
				new ArrayList<GrantedAuthority>()).setUserId(8L).setOperatorId(1L).setAcctId(1L)
				.setAccessibleOperatorIds(SecurityConstants.ALL_OPERATOR_ACCESS)
				.setAccessibleAcctIds(Arrays.asList(1L))
				.setAccessibleConsumerUserIds(AuthenticatedUser.ALL_CONSUMER_ACCESS)
				.build();
		SessionUtil.setTestUser(acctUser);

		AcctLite own = new AcctLite();
		own.setAcctId(1L);
		own.setOperatorId(1L);
		// Saving the user's own account passes; saving account 2 under the same operator is
		// refused with an error naming acctId=2.
		saveInTransaction(own);

		AcctLite other = new AcctLite();
		other.setAcctId(2L);
		other.setOperatorId(1L);
		try {
			saveInTransaction(other);
			fail("a user of account 1 saved account 2");
		} catch (AccessViolationError expected) {
			assertTrue(expected.getMessage().contains("acctId=2"));
		}
	}

	@Test
	public void logInterceptorTracesProxiedCallsButNotPasswords() {
		// Capturing starts here, so the trace holds only the get below: its arguments as "{1 }"
		// and a timing line naming method, class and time.
		LogCapture trace = new LogCapture(LogInterceptor.class.getName());
		configDao.get(1L);
		assertTrue(trace.text(), trace.text().contains("GenericDao.get {1 }"));
		assertTrue(trace.text(), trace.text().contains("n=GenericDao.get;c=ConfigDaoImpl;time="));
		// A setter name holding "Password" counts as sensitive.
		assertTrue(LogInterceptor.isSensitive("setSmtpPassword"));
	}

	@Test
	public void daoCallRollsBackAsOneTransaction() {
		// configDao is an AOP proxy, which is what wraps each DAO call in one transaction.
		assertTrue(AopUtils.isAopProxy(configDao));
		configDao.addOrUpdateAll(Arrays.asList(config("tx.committed")));
		assertEquals(1, rowsOf("tx.committed").size());

		Config good = config("tx.good");
		// The keyless second row fails the call, and the first row of the same call is rolled back
		// with it, leaving no "tx.good" row.
		Config bad = config(null);
		try {
			configDao.addOrUpdateAll(Arrays.asList(good, bad));
			fail("a Config without key was stored");
		} catch (RuntimeException expected) {
			// the second row breaks the call
		}
		assertEquals(0, rowsOf("tx.good").size());
	}
}
