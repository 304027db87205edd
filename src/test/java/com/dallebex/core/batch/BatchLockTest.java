/*
 * Saves a WAM-type BatchLock in one transaction. In a second transaction it runs the named lock
 * query for that type with an upgrade lock on its alias and checks that the query returns the same
 * row.
 */
package com.dallebex.core.batch;

import static org.junit.Assert.assertEquals;

import com.dallebex.core.test.SpringAnnotatedTestCase;

import org.hibernate.LockMode;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * BatchLock.hbm.xml and its lockBatch query in the program's session factory.
 */
@ContextConfiguration(locations = "classpath:spring/core-context.xml")
public class BatchLockTest extends SpringAnnotatedTestCase {

    @Autowired
    @Qualifier("core.sessionFactory")
    private SessionFactory sessionFactory;

    @Autowired
    private PlatformTransactionManager transactionManager;

    public BatchLockTest() throws Exception {
        super();
    }

    @Test
    public void lockBatchReadsTheRowOfItsTypeForUpdate() {
        final BatchLock lock = new BatchLock();
        lock.setBatchType(BatchLock.WAM_LOCK);
        TransactionTemplate tx = new TransactionTemplate(transactionManager);
        // getCurrentSession needs the transaction the template opens; committing here makes the
        // row visible to the next transaction.
        tx.execute(status -> sessionFactory.getCurrentSession().save(lock));

        BatchLock locked = tx.execute(status -> {
            Session session = sessionFactory.getCurrentSession();
            // LockMode.UPGRADE makes Hibernate read the row for update, and uniqueResult throws if
            // more than one row of the type exists, so the table must hold only the row saved
            // here.
            return (BatchLock) session.getNamedQuery(BatchLock.BATCH_LOCK_QUERY)
                    .setString(BatchLock.BATCH_TYPE, BatchLock.WAM_LOCK)
                    .setLockMode(BatchLock.BATCH_ALIAS, LockMode.UPGRADE)
                    .uniqueResult();
        });
        // Ids are compared because each transaction loads its own instance.
        assertEquals(lock.getBatchLockId(), locked.getBatchLockId());
    }
}
