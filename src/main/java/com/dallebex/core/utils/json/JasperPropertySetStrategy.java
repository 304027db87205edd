/*
 * Wraps the library's default property setter so that a failed set during JSON-to-bean conversion
 * is logged and skipped instead of ending the whole conversion. Both overloads behave the same
 * way; the second also passes the JsonConfig through.
 */
package com.dallebex.core.utils.json;

import net.sf.json.JSONException;
import net.sf.json.JsonConfig;
import net.sf.json.util.PropertySetStrategy;

import org.apache.log4j.Logger;

public class JasperPropertySetStrategy extends PropertySetStrategy {

	/** Logger for this class */
	private static final Logger log = Logger.getLogger(JasperPropertySetStrategy.class);

	private PropertySetStrategy defaultStrategy = PropertySetStrategy.DEFAULT;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setProperty(Object bean, String key, Object value) throws JSONException {
		try {
			defaultStrategy.setProperty(bean, key, value);
		}
		catch (JSONException ex) {
			// A NoSuchMethodException cause means the bean has no setter for this key, which
			// happens with extra JSON keys, so it is logged only at trace level. Any other failure
			// is logged as an error, and in both cases the exception is swallowed.
			if (ex.getCause() instanceof NoSuchMethodException) {
				log.trace("Target bean=" + (bean == null ? null : bean.getClass())
						+ " does not have property=" + key + ", skipping: " + ex);
			}
			else {
				log.error("Could not set property=" + key + " on target bean="
						+ (bean == null ? null : bean.getClass()) + ", skipping...", ex);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setProperty(Object bean, String key, Object value, JsonConfig jsonConfig) throws JSONException {
		try {
			defaultStrategy.setProperty(bean, key, value, jsonConfig);
		}
		catch (JSONException ex) {
			if (ex.getCause() instanceof NoSuchMethodException) {
				log.trace("Target bean=" + (bean == null ? null : bean.getClass())
						+ " does not have property=" + key + ", skipping: " + ex);
			}
			else {
				log.error("Could not set property=" + key + " on target bean="
						+ (bean == null ? null : bean.getClass()) + ", skipping...", ex);
			}
		}
	}
}
