package com.dallebex.core.search;

import java.util.Map;

import org.hibernate.criterion.Order;

/**
 * Sort order of a search on one property path.
 */
public class OrderBy {

	private String propertyName;
	private boolean ascending;

	public OrderBy(String propertyName) {
		this(propertyName, true);
	}

	public OrderBy(String propertyName, boolean ascending) {
		this.propertyName = propertyName;
		this.ascending = ascending;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public boolean isAscending() {
		return ascending;
	}

	public void setAscending(boolean ascending) {
		this.ascending = ascending;
	}

	/**
	 * A path through more than one association ("customer.account.name") has to be joined level
	 * by level.
	 */
	public boolean isMultilevel() {
		return propertyName.indexOf('.') != propertyName.lastIndexOf('.');
	}

	public Order getOrder(Map<String, String> aliases) {
		String name = SearchExpression.resolvePropertyName(propertyName, aliases);
		return ascending ? Order.asc(name) : Order.desc(name);
	}
}
