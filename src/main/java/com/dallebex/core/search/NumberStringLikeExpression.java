/*
 * Prefix search term for a String property holding digits: the stored text becomes a Hibernate
 * like restriction that matches column values starting with it.
 */
package com.dallebex.core.search;

import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;
import org.springframework.util.Assert;

public class NumberStringLikeExpression extends SearchExpression {

    public static final String WILD_CARD_TOKEN = "*";

    public NumberStringLikeExpression(String propertyName) {
        super(propertyName, String.class);
    }

    public Criterion getCriterion(Map<String,String> aliases) {
        // MatchMode.START appends the wildcard, so a value of 310 matches 3105 and 310 but not
        // 4310.
        return Restrictions.like(resolvePropertyName(aliases),
                                (String)getValue(),
                                MatchMode.START);
    }

    public void setStringValue(String value) throws IllegalArgumentException {
        Assert.notNull(value);
        setValue(value.toString());
    }

    @Override
    public String getTestValue() {
        return "3106509432";
    }
}
