/*
 * Domain exception for an unusable search input, whose message is also kept as the property name.
 */
package com.dallebex.core.search;

import com.dallebex.core.DomainException;

public class SearchInputException extends DomainException {
	private String propertyName;
	
	public SearchInputException(String message, Throwable cause) {
		super(message, cause);
		propertyName = message;
	}
	
    public String getPropertyName() {
        return propertyName;
    }
}
