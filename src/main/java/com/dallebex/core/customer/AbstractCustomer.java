/*
 * Abstract base for customer entities, bound to the account, customer and operator id limiting
 * contracts, with one shared id constant.
 */
package com.dallebex.core.customer;

import com.dallebex.core.db.AcctIdLimited;
import com.dallebex.core.db.CustomerIdLimited;
import com.dallebex.core.db.OperatorIdLimited;

public abstract class AbstractCustomer implements AcctIdLimited, CustomerIdLimited, OperatorIdLimited {

    public static final long SHARED_ID = -1;

}
