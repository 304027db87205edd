/*
 * Exposes Spring beans through a static lookup: Spring calls setApplicationContext on the
 * registered instance, which stores the context in a static field that getBean then reads.
 */
package com.dallebex.core;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.util.Assert;

public class SpringBeanFactory implements ApplicationContextAware {

  private static ApplicationContext applicationContext;

  public void setApplicationContext(ApplicationContext applicationContext) {
    SpringBeanFactory.applicationContext = applicationContext;
  }
  
  /**
   * 在Spring配置中获取Spring Bean
   * 
   * @param name 现有名称
   * @return 对应的Bean
   */
  public static Object getBean(String name) {
    // Null, empty or whitespace-only names fail with IllegalArgumentException before any lookup.
    Assert.hasText(name);
    Object bean=applicationContext.getBean(name);
    if (bean == null) {
      throw new RuntimeException("Could not find Spring bean name=" + name);
    }
    return bean;
  }

}
