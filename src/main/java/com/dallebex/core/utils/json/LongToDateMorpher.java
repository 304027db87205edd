/*
 * Turns an Integer or Long count of epoch milliseconds into a Date. Because supports tests
 * assignability from Integer and Long, it also accepts supertypes such as Number and Object.
 */
package com.dallebex.core.utils.json;

import java.util.Date;

import net.sf.ezmorph.Morpher;

public class LongToDateMorpher implements Morpher {

	/**
	 * {@inheritDoc}
	 */
	public Class morphsTo() {
		return Date.class;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean supports(Class aClass) {
		return aClass.isAssignableFrom(Integer.class) || aClass.isAssignableFrom(Long.class);
	}

	/**
	 * {@inheritDoc}
	 */
	public Object morph(Object value) {
		return new Date(((Number) value).longValue());
	}

}
