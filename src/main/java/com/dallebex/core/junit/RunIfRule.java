/*
 * JUnit rule that reads a test's RunIf annotation, instantiates its Condition class, and wraps the
 * test in a ConditionalStatement checked against the constructor's object. Tests without the
 * annotation run unchanged.
 */
package com.dallebex.core.junit;

import com.dallebex.core.test.RunIf;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

public class RunIfRule implements TestRule {
    private Object object;

    public RunIfRule(Object object) {
        this.object = object;
    }

    public Statement apply(Statement base, Description description) {
        RunIf runIf = description.getAnnotation(RunIf.class);

        if (runIf != null) {
            try {
                // A new condition is built for each test through its no-argument constructor. If
                // it cannot be created, the error is rethrown as a RuntimeException.
                return new ConditionalStatement(runIf.value().newInstance(), object, base);
            } catch (InstantiationException | IllegalAccessException e) {
                throw new RuntimeException("Cannot create condition: " + e.getMessage(), e);
            }
        } else {
            return base;
        }
    }
}
