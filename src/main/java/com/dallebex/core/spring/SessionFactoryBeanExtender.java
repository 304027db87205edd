/*
 * Spring passes every bean it creates through this post-processor before the bean's init callbacks
 * run. Only the bean named "core.sessionFactory" that is also an AutoAnnotationSessionFactoryBean
 * is changed: the mapping resources and packages set through the two setters are added to it.
 * Every bean, changed or not, is returned as the same instance.
 */
package com.dallebex.core.spring;

import com.dallebex.core.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;

/**
 * This BeanPostProcessor adds additional Hibernate mapping resources and
 * additional packages to scan for Hibernate annotated classes to the
 * "core.sessionFactory" bean, which must be of type
 * AutoAnnotationSessionFactoryBean. For this class to be used, it simply needs
 * to be declared as a bean in spring.
 */
public class SessionFactoryBeanExtender implements BeanPostProcessor {

    private final static Logger log = Logger.getLogger(SessionFactoryBeanExtender.class);

    /**
     * Both lists start empty so that the isEmpty checks pass when no setter is called. The setters
     * must not be given null, because postProcessBeforeInitialization calls isEmpty on these
     * lists.
     */
    private List<String> additionalMappingResources = new ArrayList<String>();
    private List<String> additionalPackagesToScan = new ArrayList<String>();

    public void setAdditionalMappingResources(List<String> additionalMappingResources) {
        this.additionalMappingResources = additionalMappingResources;
    }

    public void setAdditionalPackagesToScan(List<String> packagesToScan) {
        this.additionalPackagesToScan = packagesToScan;
    }

    @Override
    public Object postProcessBeforeInitialization(Object bean, String beanName) throws BeansException {
        // Both the type and the exact bean name must match. A bean of this type under another name
        // passes through unchanged.
        if (bean instanceof AutoAnnotationSessionFactoryBean && beanName.equals("core.sessionFactory")) {

            // An empty list skips both the log line and the call, so the bean keeps its own
            // configuration.
            if (!additionalMappingResources.isEmpty()) {
                log.info("BeforeInitialization: initializing beanName=" + beanName + ", bean=" + bean.toString()
                        + " with additional mapping resources '"
                        + StringUtil.getCommaConcatenated(additionalMappingResources.toArray(new String[0])) + "'");
                ((AutoAnnotationSessionFactoryBean) bean).addMappingResources(additionalMappingResources
                        .toArray(new String[0]));
            }
            if (!additionalPackagesToScan.isEmpty()) {
                log.info("BeforeInitialization: initializing beanName=" + beanName + ", bean=" + bean.toString()
                        + " with additional packages to scan '"
                        + StringUtil.getCommaConcatenated(additionalPackagesToScan.toArray(new String[0])) + "'");
                ((AutoAnnotationSessionFactoryBean) bean).addPackagesToScan(additionalPackagesToScan
                        .toArray(new String[0]));
            }
        }
        return bean;
    }

    @Override
    public Object postProcessAfterInitialization(Object bean, String beanName) throws BeansException {
        // No work is done after initialization.
        return bean;
    }

}
