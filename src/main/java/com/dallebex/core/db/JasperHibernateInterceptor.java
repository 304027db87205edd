package com.dallebex.core.db;

import org.hibernate.Transaction;

/**
 * Callback interface for intercepting tx operations on a Session or Connection.
 */
public interface JasperHibernateInterceptor {

    /**
     * Called just after a transaction begins. This
     * method receives an Transaction parameter because the Transaction is not availible from the session
     * at this time.
     * @param tx the transaction 
     * @see org.hibernate.Session#beginTransaction()
     */
    void afterTransactionBegin(Transaction tx);

    /**
     * Called just after a transaction commits or fails. Called after flush()
     * unless tx operation throws an exception. Called only via
     * Transaction.commit(). This method recieves an Transaction parameter because
     * the Transaction is not availible from the session at this time.
     *
     * @param tx the transaction 
     * @see org.hibernate.Session#close()
     * @see org.hibernate.Transaction#commit()
     */
    void afterTransactionCompletion(Transaction tx);
}
