/*
 * Builds two exceptions and checks the ErrorCode each carries, then looks up an unknown code.
 */
package com.dallebex.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * Exceptions take their code and message from ErrorCode.properties.
 */
public class ErrorCodeTest {

	@Test
	public void exceptionsCarryCodesFromTheProperties() {
		InvalidRequestException invalid = new InvalidRequestException("bad input");
		assertEquals("10400", invalid.getErrorCode().getCode());
		assertEquals("Invalid request", invalid.getErrorCode().getName());
		assertEquals("Object not found", new ObjectNotFoundException("gone").getErrorCode().getName());
		// An unknown code yields the single UNDEFINED instance, not null.
		assertSame(ErrorCode.UNDEFINED, ErrorCode.get("424242"));
	}
}
