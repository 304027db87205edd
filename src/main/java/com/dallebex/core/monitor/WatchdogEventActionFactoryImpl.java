/*
 * Builds a map from event type to the injected action that claims it, once after injection.
 * Answers the watchdog's per-type lookups from that map.
 */
package com.dallebex.core.monitor;

import com.dallebex.core.utils.StringUtil;

import java.util.Collection;
import java.util.HashMap;

import javax.annotation.PostConstruct;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class WatchdogEventActionFactoryImpl implements WatchdogEventActionFactory {
    private static Logger log = Logger.getLogger(WatchdogEventActionFactoryImpl.class);

    @Autowired
    private Collection<WatchdogEventAction> watchdogEventActions;

    /**
     * Filled only by init and only read afterwards.
     */
    private HashMap<WatchdogEventType, WatchdogEventAction> watchdogEventActionHashMap =
            new HashMap<WatchdogEventType, WatchdogEventAction>();

    @PostConstruct
    public void init() {
        if (watchdogEventActions == null) {
            return; // nothing to init.
        }
        for (final WatchdogEventAction eventAction : watchdogEventActions) {
            final WatchdogEventType type = eventAction.getEventType();
            // An action without a type is logged and skipped, so no lookup can ever return it.
            if (type == null) {
                log.warn(StringUtil.join("WatchdogEventAction '", eventAction.getClass().getSimpleName() ,
                        "' has not been assigned to any WatchdogEventType yet!"));
                continue;
            }
            // If two actions report the same type, the later one in the collection replaces the
            // earlier one.
            watchdogEventActionHashMap.put(type, eventAction);
        }
    }

    @Override
    public WatchdogEventAction getWatchdogEventAction(WatchdogEventType type) {
        // Returns null for a null type, and the map returns null for an unclaimed type. In both
        // cases the watchdog's checker fires nothing for that thread.
        if (type == null) {
            return null; // just for protection
        }
        return watchdogEventActionHashMap.get(type);
    }
}
