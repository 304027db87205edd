package com.dallebex.core.search;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

/**
 * This class provides default search capability for predefined class properties and utilizes
 * underlying properties as Id property. The ObjectInExpression, however, gives us the ability
 * to search a collection of same class objects. It utilizes Restriction.in(), which uses varying
 * number of question marks according to the length of the input collection. So if we collect the
 * class Ids in the collection, it naturally enables us to search in Ids.
 */
public class ObjectInExpression extends SearchExpression {

    public ObjectInExpression(String propertyName) {
        super(propertyName, Collection.class);
    }

    public Criterion getCriterion(Map<String,String> aliases) {
        // One placeholder per collection element; the stored value must be a Collection.
        return Restrictions.in(resolvePropertyName(aliases), (Collection)getValue());
    }

    /**
     * Each call replaces the value with a one-element list, so the IN clause gets exactly one
     * placeholder. A null string becomes a list holding null.
     */
    public void setStringValue(String value) throws IllegalArgumentException {
        // always create a new Collection for each call
        List<String> values = new ArrayList<String>();
        values.add(value);

        setValue(values);
    }

    @Override
    public String getTestValue() {
        return "100";
    }
}
