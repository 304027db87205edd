/*
 * Like search that turns the input "" (two quote characters) into an is-null check on a separate
 * nullable property. Any other input goes to the inherited like criterion.
 */
package com.dallebex.core.search;

import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class NullableLikeExpression extends LikeExpression {
	 private String nullablePropertyName;
	
	public NullableLikeExpression(final String propertyName, final String nullablePropertyName) {
		super (propertyName);
		this.nullablePropertyName = nullablePropertyName;		
    }
 
    @Override
    public Criterion getCriterion(final Map<String, String> aliases) {
		if ("\"\"".equals(getValue())) {
			return Restrictions.isNull(nullablePropertyName);
		}
		else {
			return super.getCriterion(aliases);
		}
    }
}
