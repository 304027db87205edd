package com.dallebex.core.test;

import com.dallebex.core.acct.AcctType;
import com.dallebex.core.acct.SharableAcct;
import com.dallebex.core.consts.IGlobalConstants;
import com.dallebex.core.security.SessionUtil;
import com.dallebex.core.utils.JsDate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.test.AbstractDependencyInjectionSpringContextTests;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.AbstractPlatformTransactionManager;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * Base class for spring transaction test cases with dependency injection support.
 * This class will inject dependencies and roll-back on teardown.
 */
public abstract class SpringTestCase extends AbstractDependencyInjectionSpringContextTests
{
  
  /**
   * Map of transaction managers. Key is spring bean id, value is
   * transaction manager.
   */
  private Map txMgrMap;
  
  /**
   * Map of transaction statuses. Key is spring bean id, value is status.
   */
  private Map<String, TransactionStatus> txStatusMap = new HashMap<>();
  
  /**
   * Whether to commit the transaction at the end of the test.
   */
  private boolean commit = false;
  
  /**
   * Instantiates a new spring test case.
   */
  public SpringTestCase()
  {
  }
  
  /**
   * Specify the location of Spring XML configuration files with which to build this test's
   * ApplicationContext.
   *
   * @param configLocations the Spring XML config files to load
   * @return the Spring ApplicationContext that this test should use
   */
  protected ConfigurableApplicationContext loadContextLocations(String[] configLocations)
  {
    // A new context is built on each call.
    return new ClassPathXmlApplicationContext(configLocations);
  }
  /**
   * Sets up this test case with the bean dependencies resolved and a transaction active.
   * <p>{@inheritDoc}</p>
   */
  @Override
  protected void onSetUp() throws Exception
  {
    boolean started = false;
    try
    {
      super.onSetUp();
      
      // If any operation is run that causes system date to be accessed, ensure it is the
      // date that the operation thinks it is
      JsDate.resetTestDate();
      
      TestUtil
              .setAuthenticatedUser("testuser", new Long(-100L), IGlobalConstants.JASPER_OPERATORID,
                                    SharableAcct.JASPER_ACCTID, null, AcctType.OPERATOR, Arrays
                                            .asList(new Long[] { new Long(-1L) }),
                                    Arrays.asList(new Long[] { new Long(-1L) }), new ArrayList());
      
      // Start transaction (getTransaction function actually creates the new transaction based on the
      // AbstractPlatformTransactionManager being sub-classed).
      txMgrMap = applicationContext.getBeansOfType(AbstractPlatformTransactionManager.class);
      Iterator iterator = txMgrMap.keySet().iterator();
      
      while (iterator.hasNext())
      {
        // Skip corePrime and notification transaction managers.
        String txMgrName = (String) iterator.next();
        // These two managers get no transaction. The same names must be skipped in onTearDown, or
        // rollback would find no status.
        if (!"corePrime.transactionManager".equals(txMgrName) && !"notification.transactionManager".equals(txMgrName))
        {
          AbstractPlatformTransactionManager txMgr = (AbstractPlatformTransactionManager) txMgrMap
                  .get(txMgrName);
          // SYNCHRONIZATION_NEVER keeps the manager from registering transaction synchronizations
          // for this test transaction.
          txMgr.setTransactionSynchronization(AbstractPlatformTransactionManager.SYNCHRONIZATION_NEVER);
          try
          {
            TransactionStatus txStatus = txMgr.getTransaction(new DefaultTransactionDefinition());
            // Stored by bean id so teardown ends the same transaction it started.
            txStatusMap.put(txMgrName, txStatus);
          }
          catch (Exception e)
          {
            e.printStackTrace();
            fail("Failed while getting transaction for manager: " + txMgrName + "; " + txMgr);
            throw e;
          }
        }
      }
      
      // Call custom setup on transaction
      onSetUpTransaction();
      started = true;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // Any setup exception becomes a test failure. The stack trace is printed first because
      // fail() keeps only the message.
      fail("Failed in onSetUp()");
    }
    finally
    {
      if (!started)
      {
        rollbackStartedTransactions();
      }
    }
    
  }
  
  /**
   * Invoked after a transaction has been created, but before the test methods are actually run.
   *
   * @throws Exception the exception
   */
  protected void onSetUpTransaction() throws Exception
  {
  }
  
  /**
   * Tears down this test case, committing or rolling back the transactions after the test has run.
   * <p>{@inheritDoc}</p>
   */
  @Override
  protected void onTearDown() throws Exception
  {
    try
    {
      try
      {
        super.onTearDown();
        // Runs while the transactions are still open, before commit or rollback.
        onTearDownTransaction();
      }
      finally
      {
        Iterator iterator = txMgrMap.keySet().iterator();

        while (iterator.hasNext())
        {
          String txMgrName = (String) iterator.next();
          if (!"corePrime.transactionManager".equals(txMgrName) && !"notification.transactionManager".equals(txMgrName))
          {
            AbstractPlatformTransactionManager txMgr = (AbstractPlatformTransactionManager) txMgrMap
                    .get(txMgrName);
            TransactionStatus txStatus = txStatusMap.get(txMgrName);
            // One flag governs every managed transaction. Rollback is the default.
            if (commit)
            {
              txMgr.commit(txStatus);
            }
            else
            {
              txMgr.rollback(txStatus);
            }
          }
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      fail("Failed in onTearDown()");
    }
    finally
    {
      // Runs even if teardown fails, so session state never leaks into the next test.
      SessionUtil.resetTestUser();
      SessionUtil.resetBatchMode();
    }
  }
  
  /**
   * Commit the transaction at the end of the test.
   */
  public void setCommit()
  {
    // Applies to all transactions of the current test. JUnit 3 creates a new instance per test
    // method, so it does not carry over.
    commit = true;
  }
  
  /**
   * Rolls back the transactions started so far when setup does not complete.
   */
  private void rollbackStartedTransactions()
  {
    for (Map.Entry<String, TransactionStatus> entry : txStatusMap.entrySet())
    {
      try
      {
        ((AbstractPlatformTransactionManager) txMgrMap.get(entry.getKey())).rollback(entry.getValue());
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    txStatusMap.clear();
  }
  
  /**
   * Invoked after a test method has executed, but before the transaction is committed or rolled back.
   *
   * @throws Exception the exception
   */
  protected void onTearDownTransaction() throws Exception
  {
  }
  
}
