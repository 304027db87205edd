/*
 * JUnit rule that reruns a test annotated with Retry until it passes or runs out of attempts.
 * Between attempts it logs the previous error and sleeps for a fixed or random delay. Assumption
 * failures and excluded exception types end the loop at once. Otherwise the last error is rethrown
 * after the final attempt.
 */
package com.dallebex.core.junit;

import com.dallebex.core.test.Retry;

import java.util.Random;

import org.junit.internal.AssumptionViolatedException;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.slf4j.LoggerFactory;

public class RetryRule implements TestRule {
    /**
     * This is seeded once when the class loads and shared by every rule instance.
     */
    private static Random random = new Random(System.currentTimeMillis());

    public Statement apply(final Statement base, final Description description) {
        final Retry retry = description.getAnnotation(Retry.class);

        if (retry != null) {
            return new Statement() {
                String className = description.getClassName();

                @Override
                public void evaluate() throws Throwable {
                    Throwable error = null;
                    // value() counts total runs, not extra retries: with 3 the test runs at most
                    // three times. With 0 or less it never runs and passes, since error stays
                    // null.
                    for (int i = 0; i < retry.value(); ++i) {
                        if (i > 0) {
                            if (className != null) {
                                LoggerFactory.getLogger(className).debug("Retrying error: " + error);
                            }
                            if (retry.delayMs() > 0) {
                                // With randomizeDelay, the pause is drawn from 0 to delayMs-1; for
                                // example, delayMs 500 gives 0 to 499 ms.
                                int delay = retry.randomizeDelay() ? random.nextInt(retry.delayMs()) : retry.delayMs();
                                try {
                                    Thread.sleep(delay);
                                } catch (InterruptedException ie) {
                                }
                            }
                        }

                        try {
                            base.evaluate();
                            return;
                        } catch (Throwable t) {
                            // An assumption failure means the test is skipped, so it is passed
                            // through without retrying.
                            if (t instanceof AssumptionViolatedException) {
                                throw t;
                            }
                            for (Class<? extends Throwable> exclude : retry.excludes()) {
                                // isAssignableFrom also matches subclasses, so excluding Exception
                                // stops retries for every Exception subtype.
                                if (exclude.isAssignableFrom(t.getClass())) {
                                    throw t;
                                }
                            }
                            error = t;
                        }
                    }

                    if (error != null) {
                        throw error;
                    }
                }
            };
        }

        // Tests without Retry run unchanged.
        return base;
    }
}
