/*
 * c3p0 connection customizer that runs two ALTER SESSION statements on each newly acquired pooled
 * connection, setting the sort order and the optimizer mode. The acquire, check-out, check-in and
 * destroy hooks all call logAccess. Only when trace is enabled, logAccess writes the event and the
 * connection hash. Once it can match the data source token to a pool in the c3p0 registry, it also
 * writes that pool's users and connection counts. Matched pools are cached in a static map shared
 * by all instances.
 */
package com.dallebex.core.db;

import com.mchange.v2.c3p0.AbstractConnectionCustomizer;
import com.mchange.v2.c3p0.C3P0Registry;
import com.mchange.v2.c3p0.PooledDataSource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

/**
 * A universal, JDBC-standard, way of setting nls_sort=GENERIC_M and
 * optimizer_mode = FIRST_ROWS_10 for every connection.
 *
 */
public class ConnectionCustomizer extends AbstractConnectionCustomizer {

    private static final Logger log = Logger.getLogger(ConnectionCustomizer.class);

    /**
     * Static cache from data source identity token to pool, so the registry scan happens at most
     * once per matched token; the concurrent map lets hooks on different threads read and fill it.
     */
    private static final ConcurrentHashMap<String, PooledDataSource> knownDataSources = new ConcurrentHashMap<String, PooledDataSource>(10);
    
    private static final String NLS_SQL = " ALTER SESSION SET NLS_SORT=GENERIC_M ";
    private static final String OPTIMIZER_SQL = " ALTER SESSION SET OPTIMIZER_MODE=FIRST_ROWS_10 ";
    
    private enum ACTION {ACQUIRE, CHECKOUT, CHECKIN, DESTROY};

    /**
     * Returns true when the token names a known pool, checking the cache first and then scanning
     * every pool in the c3p0 registry; a match is cached, and a token no registered pool carries
     * returns false.
     */
    private boolean findAndAdd(String parentDataSourceIdentityToken) {
        
        if (knownDataSources.containsKey(parentDataSourceIdentityToken)) {
            return true;
        }
        
        //Loop thru all the known datasources and try to identify the parent
        Set<PooledDataSource> dataSources = C3P0Registry.allPooledDataSources();
        for (PooledDataSource ds : dataSources) {
            if (ds.getIdentityToken().equals(parentDataSourceIdentityToken)) {
                knownDataSources.put(parentDataSourceIdentityToken, ds);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onAcquire(Connection con, String dataSourceToken) throws Exception {
        // Only acquire alters the session, once per physical connection; the other hooks just log.
        customizeConnection(con);
        logAccess(con, dataSourceToken, ACTION.ACQUIRE);
    }

    @Override
    public void onCheckOut(Connection con, String dataSourceToken) throws Exception {
        //You might merely be checking out this same connection again in
        //the same session.  No need to alter the session
        logAccess(con, dataSourceToken, ACTION.CHECKOUT);
    }

    @Override
    public void onCheckIn(Connection con, String dataSourceToken) throws Exception {
        logAccess(con, dataSourceToken, ACTION.CHECKIN);
    }

    @Override
    public void onDestroy(Connection con, String dataSourceToken) throws Exception {
        logAccess(con, dataSourceToken, ACTION.DESTROY);
    }

    private void logAccess(Connection con, String dataSourceToken, ACTION action) {
        // The message and pool stats are built only when trace is enabled, although the line is
        // written at debug level.
        if (log.isTraceEnabled()) {
            try {
                StringBuffer sb = new StringBuffer(300);
                sb.append(action).append(" | ").append(con == null ? "null" : con.hashCode());
                sb.append(" for datasource_token=").append(dataSourceToken);
                // An unmatched token leaves the users and counts out, and the line still carries
                // the action, the hash and the token.
                if (knownDataSources.containsKey(dataSourceToken) || 
                        findAndAdd(dataSourceToken)) {

                    PooledDataSource ds = knownDataSources.get(dataSourceToken);
                    sb.append(" users=").append(ds.getAllUsers());
                    // These counts are the pool's default-user figures.
                    sb.append(" numBusy=").append(ds.getNumBusyConnectionsDefaultUser());
                    sb.append(" numIdle=").append(ds.getNumIdleConnectionsDefaultUser());
                    sb.append(" total=").append(ds.getNumConnectionsDefaultUser());
                }
                log.debug(sb);
            } catch (Throwable e) {
                // Any Throwable raised while gathering stats is logged and swallowed, so tracing
                // never makes a pool callback fail.
                log.debug("Failed to log info on connection, ignored.", e);
            }
        }
    }

    /**
     * Both statements are prepared before either runs, and NLS_SORT is set before OPTIMIZER_MODE.
     */
    private void customizeConnection(Connection con) {
        try {
            // try-with-resources closes both statements even if one fails; any error reaches the
            // outer handler, which logs it, so acquire still succeeds with the session left
            // unaltered.
            try (PreparedStatement stmt = con.prepareStatement(NLS_SQL);
                 PreparedStatement stmt_opt = con.prepareStatement(OPTIMIZER_SQL)) {
                stmt.executeUpdate();
                stmt.close();
                stmt_opt.executeUpdate();
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable e) {
            //Failing to set the session parameters may not necessarily be fatal. Log it and move on
            log.error("Failed to alter session on connection, ignored.", e);
        }
    }

}
