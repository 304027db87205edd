/*
 * Spring AOP interceptor that traces a call only when debug logging is on and the method's
 * declaring class passes MiscUtil.isJasperClass. A traced call logs its name and arguments before
 * it runs and its elapsed time after it returns; every other call simply proceeds. Arguments are
 * left out entirely when the method name contains a sensitive token.
 */
package com.dallebex.core.log;

import com.dallebex.core.utils.MiscUtil;
import com.dallebex.core.utils.StringUtil;

import java.lang.reflect.Method;

import org.aopalliance.intercept.MethodInvocation;
import org.apache.commons.logging.Log;
import org.springframework.aop.interceptor.PerformanceMonitorInterceptor;
import org.springframework.util.StopWatch;

public class LogInterceptor extends PerformanceMonitorInterceptor {

    /**
     * exclude from our logging all sensitive data, such as unencrypted
     * passwords, etc.
     */
    private static final String[] SENSITIVE_TOKENS = {
        "password",
        "ccnumber"
    };

    @Override
    protected Object invokeUnderTrace(MethodInvocation invocation, Log log) throws Throwable {
        Class methodClass = invocation.getMethod().getDeclaringClass();
        // Both checks must pass for tracing; any other call goes straight through with no extra
        // work.
        if (log.isDebugEnabled() && MiscUtil.isJasperClass(methodClass)) {
            String name = createInvocationTraceName(invocation);
            String objectClassName = invocation.getThis() != null
                    ? invocation.getThis().getClass().getSimpleName() : "";

            try {
                StringBuffer buf = new StringBuffer();
                buf.append(name);

                Object[] args = invocation.getArguments();
                if (args != null) {
                    Method method = invocation.getMethod();
                    // Example: for setPassword("x") only the name is logged, with no argument
                    // block, because "setpassword" contains "password".
                    if (!isSensitive(method.getName())) {
                        buf.append(" {");
                        // Null arguments are skipped, so args ("a", 5) on Foo.bar render as
                        // "...Foo.bar... {a, 5 }".
                        for (int i = 0; i < args.length; i++) {
                            Object arg = args[i];
                            if (arg != null) {
                                if (i > 0) {
                                    buf.append(", ");
                                }
                                buf.append(arg.toString());
                            }
                        }
                        buf.append(" }");
                    }
                }
                log.debug(buf.toString());
            } catch (Exception e) {
                // A failing toString only loses the argument line, and the call itself still runs.
                log.error("Failed to log method invocation for " + name, e);
            }
            // The watch starts after argument logging, so the time spent building that line is not
            // counted.
            StopWatch stopWatch = new StopWatch(name);
            stopWatch.start(name);
            try {
                return invocation.proceed();
            } finally {
                stopWatch.stop();
                // n names the declaring class and method, while c is the target object's runtime
                // class, or empty when there is no target.
                log.debug("n=" + name + ";c=" + objectClassName + ";time=" + stopWatch.getTotalTimeMillis());
            }
        } else {
            return invocation.proceed();
        }
    }

    public static boolean isSensitive(String name) {
        if (StringUtil.isNotEmpty(name)) {
            for (String token : SENSITIVE_TOKENS) {
                // This is a case-insensitive substring match, and null or empty names are never
                // sensitive.
                if (name.toLowerCase().indexOf(token) >= 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected String createInvocationTraceName(MethodInvocation mi) {
        StringBuffer sb = new StringBuffer(getPrefix());
        Method method = mi.getMethod();
        Class clazz = method.getDeclaringClass();
        // Uses the declaring class, which can differ from the runtime class that appears as c in
        // the timing line.
        sb.append(clazz.getSimpleName());
        sb.append('.').append(method.getName());
        sb.append(getSuffix());
        return sb.toString();
    }
}
