package com.dallebex.stats;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.apache.log4j.Logger;

/**
 * Aggregates number of times each user makes a WS called without the proper authentication credentials. An example
 * of what will be logged should look following the event:
 *
 * event = SoapWSIpAuthentication, start = <time>, end = <time>, count = 2, WS API call(s) from user, <username>,
 *  <message>
 */
public class SimpleWsAuthStatsLogger extends StatsLogger {
    private static final Logger logger = Logger.getLogger(SimpleWsAuthStatsLogger.class);
    private ConcurrentMap<String, Long> usernames = new ConcurrentHashMap<String, Long>();
    private static final String message = "skipped IP check, because no authentication details, "
    		+ "for example IP address, is set.";
    
    /**
     * Constructor, see above...
     *
     * @param event event/type of Logger
     *
     */
    public SimpleWsAuthStatsLogger(String event) {
        super(event);
    }
    
    /**
     * A public interface to write log
     *
     * @param username String username being aggregated
     * @param counter  Long aggregation count
     *
     */
    public void log(String username, Long counter) {
    	// A missing user is seeded with the counter, otherwise the total is added to atomically. E.g.
    	// log("u", 2) twice leaves 4.
    	usernames.merge(username, counter, Long::sum);
    }
    
    /**
     * A wrapper method to give Logger's internal metric to be reset
     *
     */
    @Override
    protected void resetMetrics() {
        usernames.clear();
    }

    /**
     * Writes its metrics to log
     *
     */
    @Override
    public void writeToLog() {
    	// The key set of a ConcurrentHashMap is live, so users added during iteration do not cause
    	// an exception.
    	Collection<String> users = usernames.keySet();
    	for ( String user : users ) {
    		String logMsg = buildLogMessage(user);
    		if (null != logMsg) {
    			logger.info(logMsg);
    		}
    	}
    }
    
    /**
     * Returns the first log message that would be written, or an empty string if there is none;
     * intended for tests.
     *
     */
    public String testLog() {
    	// Returns "" when no user has a non-zero count. Which user comes first follows map
    	// iteration order.
    	Collection<String> users = usernames.keySet();
    	for ( String user : users ) {
    		String logMsg = buildLogMessage(user);
    		if (null != logMsg) {
    			return logMsg;
    		}
    	}
    	return "";
    }
    
    /**
     * Builds our required format for logging that this interceptor has been hit
     *
     * @param username String username for which we are creating a message for us to log.
     * @return String log message without a carraige return at the end
     */
    protected String buildLogMessage(String username) {
    	// Users whose total is 0, e.g. after only log(user, 0L), produce no line.
    	if (0 == usernames.get(username)) {
    		return null;
    	}
    	
        // The event name in the line is fixed text, not this logger's event field.
        StringBuilder sb = new StringBuilder("event = SoapWSIpAuthentication");
        sb.append(", start = ")
            .append(this.startTime)
            .append(", end = ")
            .append(System.currentTimeMillis())
            .append(", count = ")
            .append(this.usernames.get(username))
            .append(", WS API call(s) from user, ")
            .append(username)
            .append(", ")
            .append(SimpleWsAuthStatsLogger.message);
        return sb.toString();
    }
    
    /**
     * Returns the per-user aggregation counts
     *
     * @return {@link this}.usernames
     */
    public ConcurrentMap<String, Long> getUsernames() {
        return this.usernames;
    }
}
