/*
 * Runs the nested Guarded class with JUnitCore, as a caller's test class would run, and then
 * checks its run counts and result. Guarded chains RunIfRule around RetryRule, so the RunIf
 * condition is checked before any retrying. A test that fails twice passes on its third try. A
 * test whose error type is excluded from retrying runs once and is reported as a failure. A test
 * whose condition is false counts as an assumption failure. A separate test passes BatchLock
 * through EntityTester.
 */
package com.dallebex.core.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.dallebex.core.Condition;
import com.dallebex.core.batch.BatchLock;
import com.dallebex.core.junit.RetryRule;
import com.dallebex.core.junit.RunIfRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.rules.TestRule;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The rules that the shipped test bases chain, run by JUnit on a test class as a caller
 * writes one, and the entity check.
 */
public class TestSupportTest {

	/**
	 * A condition that is false for every object, so a test annotated with it is skipped.
	 */
	public static class Never implements Condition {
		@Override
		public boolean evaluate(Object object) {
			return false;
		}
	}

	public static class Guarded {
		/**
		 * Static because JUnit makes a new Guarded instance for each test method; the outer test
		 * reads the counts after the run.
		 */
		static int flakyRuns;
		static int excludedRuns;

		@Rule
		public TestRule rules = RuleChain.outerRule(new RunIfRule(this)).around(new RetryRule());

		@Test
		@Retry(value = 3, delayMs = 0)
		public void passesOnTheThirdTry() {
			// Runs 1 and 2 fail, run 3 passes, so a retry limit of 3 is just enough.
			if (++flakyRuns < 3) {
				fail("run " + flakyRuns);
			}
		}

		@Test
		@Retry(value = 3, delayMs = 0, excludes = IllegalStateException.class)
		public void excludedErrorIsNotRetried() {
			excludedRuns++;
			// IllegalStateException is excluded in the annotation, so this first failure ends the
			// test.
			throw new IllegalStateException("no retry");
		}

		@Test
		@RunIf(Never.class)
		public void skippedWhenTheConditionIsFalse() {
			fail("ran although its condition is false");
		}
	}

	@Test
	public void retryAndRunIfRules() {
		Result result = JUnitCore.runClasses(Guarded.class);
		assertEquals(3, Guarded.flakyRuns);
		assertEquals(1, Guarded.excludedRuns);
		// Only the excluded error remains a failure; the retried test passed and the skipped one
		// is not a failure.
		assertEquals(1, result.getFailureCount());
		assertEquals(IllegalStateException.class, result.getFailures().get(0).getException().getClass());
		// The false RunIf condition is reported as a failed assumption, which JUnit treats as
		// skipped.
		assertEquals(1, result.getAssumptionFailureCount());
	}

	@Test
	public void entityTesterAcceptsAMappedEntity() throws Exception {
		EntityTester.testEntity(BatchLock.class);
	}
}
