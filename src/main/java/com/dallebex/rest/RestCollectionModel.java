package com.dallebex.rest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * For all REST GET multiple operations. 
 *
 * @param <T> the type of the object to return. 
 */
@XmlRootElement(name = "group")
public class RestCollectionModel<T> extends ArrayList<T> {

	/**
     * Constructs an empty list with an initial capacity of ten.
     */
    public RestCollectionModel() {
        //nothing to do
    }

    /**
     * Constructs a list containing the elements of the specified
     * collection, in the order they are returned by the collection's
     * iterator.
     *
     * @param coll the collection whose elements are to be placed into this list
     *
     */
    public RestCollectionModel(Collection<? extends T> coll) {
        super(coll);
    }

    /**
     * Returns the wrapped list.
     * @return The list of T object.
     */
    @XmlAnyElement(lax = true)
    @JsonIgnore
    public List<T> getItems() {
        return this;
    }
}
