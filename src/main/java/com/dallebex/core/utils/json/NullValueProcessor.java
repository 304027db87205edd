package com.dallebex.core.utils.json;

import net.sf.json.JSONNull;
import net.sf.json.processors.DefaultValueProcessor;

/**
 * JSON default value processor - if a null value is found can choose to convert it to a certain object, such as a empty
 * string or empty collection. In this case convert it to a JSON null, e.g.:
 * <code>{ "someAttribute": null }</code>.
 */
public class NullValueProcessor implements DefaultValueProcessor {

	/**
	 * {@inheritDoc}
	 */
	public Object getDefaultValue(Class aClass) {
		// The class argument is ignored, so a null String, collection or any other type is written
		// as JSON null, never as an empty value.
		return JSONNull.getInstance();
	}

}
