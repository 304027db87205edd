/*
 * Checks that the access limits set through AuthenticatedUserBuilder reach the built user and
 * survive the conversion to a pre-2FA user. customerUser builds one standard-account customer with
 * the all-operator marker, one account id, one customer id and the all-consumer marker, and both
 * tests start from it. A marker list means "no limit", so the limitBy check for that dimension is
 * false, while a concrete id list makes it true. The pre-2FA copy takes the pre-2FA role as its
 * authority name but must keep the customer ids and the unlimited consumer access.
 */
package com.dallebex.core.security.userDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dallebex.core.acct.AcctType;
import com.dallebex.core.security.SecurityConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.springframework.security.core.GrantedAuthority;

public class AuthenticatedUserTest {

    /**
     * The one customer id given to the builder; both tests compare the user's list with it by
     * equals.
     */
    private static final List<Long> CUSTOMERS = Arrays.asList(9L);

    private static AuthenticatedUser customerUser() {
        return new AuthenticatedUserBuilder("carol", "pw", true, true, true, true, new ArrayList<GrantedAuthority>())
                .setUserId(7L).setOperatorId(1001L).setAcctId(5L).setCustomerId(9L).setAcctType(AcctType.STANDARD)
                .setAccessibleOperatorIds(SecurityConstants.ALL_OPERATOR_ACCESS)
                .setAccessibleAcctIds(Arrays.asList(5L))
                .setAccessibleCustomerIds(CUSTOMERS)
                .setAccessibleConsumerUserIds(AuthenticatedUser.ALL_CONSUMER_ACCESS)
                .build();
    }

    @Test
    public void builderCarriesAccountCustomerAndConsumerLimits() {
        AuthenticatedUser user = customerUser();
        assertEquals(Long.valueOf(5L), user.getAcctId());
        // ALL_OPERATOR_ACCESS was passed for operators, so no operator limit applies, while the
        // one-element account and customer lists turn those limits on.
        assertFalse(user.limitByOperator());
        assertTrue(user.limitByAcct());
        assertTrue(user.limitByCustomer());
        assertTrue(user.isCustomerRole());
        assertEquals(CUSTOMERS, user.getAccessibleCustomerIds());
        // The consumer list comes back as the all-consumer marker itself, which is why
        // limitByConsumer is false on the next line.
        assertEquals(AuthenticatedUser.ALL_CONSUMER_ACCESS, user.getAccessibleConsumerUserIds());
        assertFalse(user.limitByConsumer());
    }

    @Test
    public void pre2FAUserKeepsConsumerLimits() {
        // getPre2FAUser derives a new user from the full customer user; only the authority is
        // expected to change.
        AuthenticatedUser pre2FA = AuthenticatedUser.getPre2FAUser(customerUser());
        assertEquals(SecurityConstants.PRE_2FA_ROLE, pre2FA.getAuthorityName());
        assertEquals(CUSTOMERS, pre2FA.getAccessibleCustomerIds());
        assertFalse(pre2FA.limitByConsumer());
    }
}
