/*
 * Builds an AsyncEmail from the given addresses, subject and bodies plus the session user's
 * operator and account ids. It persists the record through the inherited add and returns it.
 */
package com.dallebex.core.email;

import com.dallebex.core.dal.GenericHibernateDaoImpl;
import com.dallebex.core.security.SessionUtil;

public class AsyncEmailDaoImpl extends GenericHibernateDaoImpl<AsyncEmail, Long> implements AsyncEmailDao {

    @Override
    public AsyncEmail saveAsyncEmail(String toAddr, String cc, String bcc,
                                     String fromAddr, String replyTo, String subject,
                                     String html, String text) {


        // No argument is checked here, and an authenticated session user is required for the id
        // lookups.
        AsyncEmail asyncEmailRec = new AsyncEmail(toAddr, cc, bcc, fromAddr, replyTo, subject, html, text,
                SessionUtil.getAuthUser().getOperatorId(), SessionUtil.getAuthUser().getAcctId());

        add(asyncEmailRec);


        return asyncEmailRec;
    }

}
