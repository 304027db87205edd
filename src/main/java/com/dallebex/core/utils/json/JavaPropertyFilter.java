/*
 * Returns true for every property whose source is a JasperEnum, and false for all other sources.
 */
package com.dallebex.core.utils.json;

import com.dallebex.core.JasperEnum;

import net.sf.json.util.PropertyFilter;

public class JavaPropertyFilter implements PropertyFilter {

	public boolean apply(Object source, String name, Object value) {

		if (source instanceof JasperEnum) {
			return true;
		}

		return false;
	}

}
