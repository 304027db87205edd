/*
 * Restricts a Long property to a collection of values, given to the constructor or parsed as one
 * value from text. It renders the restriction as a Hibernate in criterion or as a Solr OR query.
 */
package com.dallebex.core.search;

import com.dallebex.core.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class LongInExpression extends SearchExpression {

	public LongInExpression(final String propertyName) {
		super(propertyName, Collection.class);
	}
	
	public LongInExpression(final String propertyName, final Collection<Long> value) {
		this(propertyName);
		setValue(value);
	}

	
	@Override
	public Criterion getCriterion(final Map<String, String> aliases) {
		return Restrictions.in(resolvePropertyName(aliases), (Collection) getValue());
	}
	
	@Override
	public void setStringValue(String value) throws IllegalArgumentException {
		List<Long> values = new ArrayList<Long>();
		values.add(Long.valueOf(value));
		setValue(values);
	}
	
	@Override
	public String getTestValue() {
		return "100";
	}

	@Override
	public String getSolrQuery() {
		StringBuffer query = new StringBuffer();
		Collection<Long> orTerms = (Collection<Long>) getValue();
		query.append("( ");
		// A collection of 1024 or more terms throws SearchWildcardExpansionException before any
		// term is written.
		if (orTerms.size() >= 1024)
			throw new SearchWildcardExpansionException();
		// The first flag keeps a leading OR out of the query. For two terms on property id, the
		// result has the shape "( ID:a OR ID:b ) ", with each term passed through escapeSolrQuery.
		boolean first = true;
		for (Long term : orTerms) {
			if (!StringUtil.isEmpty(term.toString())) {
				if (first)
					first = false;
				else
					query.append(" OR ");
				query.append(getPropertyName().toUpperCase() + ":" + escapeSolrQuery(term.toString()));
			}
		}
		query.append(" ) ");
		return query.toString();
	}
	
	
	
}
