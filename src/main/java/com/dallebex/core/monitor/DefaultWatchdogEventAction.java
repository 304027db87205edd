/*
 * Logs one error line for a thread that ran past its allotted time, and serves as the action for
 * the Default event type.
 */
package com.dallebex.core.monitor;

import com.dallebex.core.utils.StringUtil;

import java.util.Arrays;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

/**
 * Default WatchdogEventAction which will log the waiting thread
 */
@Component
public class DefaultWatchdogEventAction implements WatchdogEventAction {
    protected Logger log = Logger.getLogger(this.getClass());

    @Override
    public void action(ThreadProcessorMetadata metadata) {
        // Duration is worked out at log time, so it grows on each scheduler check that still finds
        // the thread. The op entries and the thread's stack frames (joined with '|') are written
        // inline, and each is replaced by "null" when absent.
        log.error(StringUtil.join("Thread exceeded allotted time: ",
                "name=", metadata.getName(),
                ", started=", metadata.getStartTime(),
                ", duration=", System.currentTimeMillis() - metadata.getStartTime(),
                ", message=", metadata.getMessage(),
                ", op=", metadata.getOp() == null ? "null" : Arrays.toString(metadata.getOp().entrySet().toArray()),
                ", threadId=", metadata.getThreadId(),
                ", stackTrace () :", metadata.getThread() == null ? "null" : StringUtils.join(metadata.getThread().getStackTrace(), '|')));
    }

    @Override
    public WatchdogEventType getEventType() {
        return WatchdogEventType.Default;
    }
}
