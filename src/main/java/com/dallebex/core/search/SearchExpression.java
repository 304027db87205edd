package com.dallebex.core.search;

import com.mongodb.DBObject;

import java.util.Map;

import org.apache.lucene.queryparser.classic.QueryParser;
import org.hibernate.criterion.Criterion;

/**
 * Base of the search expressions: a property path, the class of its value and the value.
 */
@SuppressWarnings("rawtypes")
public abstract class SearchExpression {

	private String propertyName;
	private Class propClass;
	private Object value;

	public SearchExpression(String propertyName, Class propClass) {
		this.propertyName = propertyName;
		this.propClass = propClass;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	/**
	 * Swaps the entity part of the property path (all before the last dot) for its criteria
	 * alias, e.g. "customer.name" with {customer=a} gives "a.name". A path without an alias is
	 * kept as it is.
	 */
	public String resolvePropertyName(Map<String, String> aliases) {
		return resolvePropertyName(propertyName, aliases);
	}

	static String resolvePropertyName(String propertyPath, Map<String, String> aliases) {
		int separatorIndex = propertyPath.lastIndexOf('.');
		if (separatorIndex <= 0) {
			return propertyPath;
		}
		String alias = aliases.get(propertyPath.substring(0, separatorIndex));
		if (alias == null) {
			return propertyPath;
		}
		return alias + propertyPath.substring(separatorIndex);
	}

	public abstract Criterion getCriterion(Map<String, String> aliases);

	/**
	 * Parses the text of a search input into the value.
	 *
	 * @throws IllegalArgumentException when the text is no valid value
	 */
	public abstract void setStringValue(String value) throws IllegalArgumentException;

	/**
	 * @return a text that setStringValue accepts
	 */
	public abstract String getTestValue();

	public DBObject getMongoQuery() {
		throw new UnsupportedOperationException("No Mongo query for " + getClass().getName());
	}

	public String getSolrQuery() {
		throw new UnsupportedOperationException("No Solr query for " + getClass().getName());
	}

	protected static String escapeSolrQuery(String value) {
		return QueryParser.escape(value);
	}
}
