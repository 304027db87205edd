/*
 * Makes Spring wrap matching beans in proxies that carry only the creator's common interceptors
 * and leaves all other beans unproxied.
 */
package com.dallebex.core.spring;

import com.dallebex.core.utils.MiscUtil;

import org.springframework.aop.TargetSource;
import org.springframework.aop.framework.autoproxy.AbstractAutoProxyCreator;
import org.springframework.beans.BeansException;

public class JasperAutoProxyCreator extends AbstractAutoProxyCreator {

    @Override
    protected Object[] getAdvicesAndAdvisorsForBean(Class beanClass, String beanName, TargetSource targetSource) throws BeansException {
        // All three must hold: MiscUtil.isJasperClass accepts the class, its full name ends in
        // Impl, and it does not implement NoAutoProxy.
        if (MiscUtil.isJasperClass(beanClass) && beanClass.getName().endsWith("Impl") && !NoAutoProxy.class.isAssignableFrom(beanClass)) {
            return PROXY_WITHOUT_ADDITIONAL_INTERCEPTORS;
        }
        else {
            return DO_NOT_PROXY;
        }
    }
}
