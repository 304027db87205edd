/*
 * Creates beans while JSON is turned into objects. JasperStringEnum types, including subclasses,
 * are resolved by calling their static get(String) with the JSON "id" value. Every other type goes
 * to the library's default instantiation strategy.
 */
package com.dallebex.core.utils.json;

import com.dallebex.core.JasperStringEnum;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.sf.json.JSONObject;
import net.sf.json.util.NewBeanInstanceStrategy;

import org.apache.log4j.Logger;

public class JasperNewBeanStrategy extends NewBeanInstanceStrategy {

	/** Logger for this class */
	private static final Logger log = Logger.getLogger(JasperNewBeanStrategy.class);

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object newInstance(Class target, JSONObject jsonObject) throws InstantiationException, IllegalAccessException,
			SecurityException, NoSuchMethodException, InvocationTargetException {
		if (JasperStringEnum.class.isAssignableFrom(target)) {
			final Method getMethod = target.getDeclaredMethod("get", String.class);
			if (getMethod != null) {
				// The null receiver works only because get is static. The returned constant is
				// used as is, so no new instance is built for these types.
				return getMethod.invoke(null, jsonObject.getString("id"));
			}
			else {
				log.error("Could not convert JSON to object - no 'get(String)' method in class: " + target);
				return null;
			}
		}

		return NewBeanInstanceStrategy.DEFAULT.newInstance(target, jsonObject);
	}

}
