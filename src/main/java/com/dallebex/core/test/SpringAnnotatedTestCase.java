package com.dallebex.core.test;

import com.dallebex.core.junit.RetryRule;
import com.dallebex.core.junit.RunIfRule;
import com.dallebex.core.security.SessionUtil;
import com.dallebex.core.security.userDetails.AuthenticatedUser;

import org.apache.log4j.Logger;
import org.junit.After;
import org.junit.Rule;
import org.junit.rules.RuleChain;
import org.junit.rules.TestRule;
import org.springframework.test.context.TestContextManager;

public abstract class SpringAnnotatedTestCase
{
  @SuppressWarnings("unused")
  private Logger log = Logger.getLogger(getClass());
  
  @Rule
  public TestRule rules = RuleChain.outerRule(new RunIfRule(this)).around(new RetryRule());
  
  /**
   * Since we are using annotations, we must make the 
   * sub classes call this constructor, so that they can
   * potentially use the {@link SessionUtil}.
   */
  protected SpringAnnotatedTestCase() throws Exception
  {
    // The test user is set before Spring injection, so beans prepared below can use SessionUtil.
    AuthenticatedUser user = AuthenticatedUser.getBatchUser();
    user.setRemoteAddr("127.0.0.1");
    
    SessionUtil.setTestUser(user);
    
    //finally, explicitly tell spring to inject beans
    TestContextManager testContextManager = new TestContextManager(getClass());
    testContextManager.prepareTestInstance(this);
  }
  
  @After
  public void tearDown() throws Exception
  {
    // Clears the per-test session state so the next test starts clean.
    SessionUtil.resetTestUser();
    SessionUtil.resetBatchMode();
  }
}
