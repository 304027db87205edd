/*
 * User exception with a fixed code, reporting that query expansion produced too many terms.
 */
package com.dallebex.core.search;

import com.dallebex.core.UserException;

public class SearchWildcardExpansionException extends UserException {

	public SearchWildcardExpansionException() {
		super(10000, "Query expansion resulted in too many terms");
	}

}
