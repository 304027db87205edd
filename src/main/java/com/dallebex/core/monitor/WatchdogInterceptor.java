package com.dallebex.core.monitor;

import java.lang.reflect.Method;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.springframework.aop.support.AopUtils;

/**
 * Watches the calls of methods marked with {@link EnableWatchdog}: the current thread is handed to
 * the watchdog for the length of the call. Other calls pass straight through.
 */
public class WatchdogInterceptor implements MethodInterceptor {

    private ThreadProcessorWatchdog watchdog;

    public void setWatchdog(ThreadProcessorWatchdog watchdog) {
        this.watchdog = watchdog;
    }

    @Override
    public Object invoke(MethodInvocation invocation) throws Throwable {
        // the proxies are made on interfaces, so the annotation sits on the target class's method
        Class<?> targetClass = invocation.getThis() != null ? AopUtils.getTargetClass(invocation.getThis()) : null;
        Method method = AopUtils.getMostSpecificMethod(invocation.getMethod(), targetClass);
        EnableWatchdog enableWatchdog = method.getAnnotation(EnableWatchdog.class);
        if (enableWatchdog == null) {
            return invocation.proceed();
        }
        ThreadProcessorMetadata metadata = new ThreadProcessorMetadata(Thread.currentThread(),
                enableWatchdog.message(), enableWatchdog.name(), enableWatchdog.eventType());
        watchdog.startProcessing(metadata);
        try {
            return invocation.proceed();
        } finally {
            watchdog.endProcessing(metadata);
        }
    }
}
