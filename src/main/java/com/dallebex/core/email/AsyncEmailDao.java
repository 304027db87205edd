/*
 * Data-access contract for queued email records, with one method that builds and stores a message.
 */
package com.dallebex.core.email;

import com.dallebex.core.dal.GenericDao;

public interface AsyncEmailDao extends GenericDao<AsyncEmail, Long> {

    public AsyncEmail saveAsyncEmail(String toAddr, String cc, String bcc,
                                String fromAddr, String replyTo, String subject,
                                String html, String text);
}
