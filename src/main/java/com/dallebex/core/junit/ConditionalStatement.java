/*
 * Wraps a JUnit Statement so that it runs only when a Condition holds for a given object.
 */
package com.dallebex.core.junit;

import com.dallebex.core.Condition;

import org.junit.Assume;
import org.junit.runners.model.Statement;

public class ConditionalStatement extends Statement {
    private final Condition condition;
    private final Object object;
    private final Statement statement;

    public ConditionalStatement(Condition condition, Object object, Statement statement) {
        this.condition = condition;
        this.object = object;
        this.statement = statement;
    }

    @Override
    public void evaluate() throws Throwable {
        // A false result raises an assumption failure, so JUnit reports a skip rather than a
        // failure, with the condition's toString as message. The wrapped statement then never
        // runs.
        Assume.assumeTrue(condition.toString(), condition.evaluate(object));
        statement.evaluate();
    }
}
