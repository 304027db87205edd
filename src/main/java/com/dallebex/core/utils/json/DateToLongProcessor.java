package com.dallebex.core.utils.json;

import java.util.Date;

import net.sf.json.JsonConfig;
import net.sf.json.processors.JsonValueProcessor;

/**
 * JSON processor - will convert java dates into the number of milliseconds since January 1, 1970, 00:00:00 GMT. Allows
 * the client side to easily parse this date using something like "(new Date()).setTime(xxx)".
 */
public class DateToLongProcessor implements JsonValueProcessor {

	/**
	 * {@inheritDoc}
	 */
	public Object processArrayValue(Object value, JsonConfig jsonConfig) {
		// Only object properties are converted; a value met inside an array always yields null.
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public Object processObjectValue(String key, Object value, JsonConfig jsonConfig) {
		// Null stays null; any other value must be a Date, or the cast throws ClassCastException.
		return value == null ? null : Long.valueOf(((Date) value).getTime());
	}

}
