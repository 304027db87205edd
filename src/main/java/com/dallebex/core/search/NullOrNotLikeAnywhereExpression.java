/*
 * Matches rows whose string property is null or, ignoring case, does not contain the value
 * anywhere, building on the like-anywhere search.
 */
package com.dallebex.core.search;

import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;

public class NullOrNotLikeAnywhereExpression extends LikeAnywhereExpression {

	public NullOrNotLikeAnywhereExpression(final String propertyName) {
		super (propertyName); 
    }
 
    @Override
    public Criterion getCriterion(final Map<String, String> aliases) {
        // Without the isNull branch, NOT ILIKE would also drop rows with no value, since SQL
        // yields unknown for NULL.
        return Restrictions.or(Restrictions.isNull(resolvePropertyName(aliases)), Restrictions.not(Restrictions.ilike(resolvePropertyName(aliases), (String) getValue(), MatchMode.ANYWHERE)));
    }

	@Override
	public String getTestValue() {
		return "notlikeanywhere";
	}
}
