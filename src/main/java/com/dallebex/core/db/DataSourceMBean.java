/*
 * Publishes c3p0 pool connection counts as read-only JMX attributes through Spring's
 * annotation-based export. Each getter asks the injected ComboPooledDataSource for one count at
 * read time, so the values are live. An SQLException becomes -1, so a monitor sees a sentinel
 * value instead of an error.
 */
package com.dallebex.core.db;

import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.sql.SQLException;

import org.springframework.jmx.export.annotation.ManagedAttribute;
import org.springframework.jmx.export.annotation.ManagedResource;

/**
 * Bean to expose datasource stats for monitoring
 * 
 */
@ManagedResource(objectName = "Jasper:name=dataSource"
    , description = "DataSource Managed Bean")
public class DataSourceMBean {

    /**
     * Must be injected through setDataSource before any attribute is read; the getters do not
     * check it for null.
     */
    private ComboPooledDataSource dataSource;
    
    @ManagedAttribute(description = "Number of connections")
    public int getNumConnections() {
        int val;
        try {
            val = dataSource.getNumConnections();
        } catch (SQLException ex) {
            // A count is never negative, so -1 lets a monitor tell a failed read from an empty
            // pool.
            val = -1;
        }
        return val;
    }

    @ManagedAttribute(description = "Number of busy connections")
    public int getNumBusyConnections() {
        int val;
        try {
            val = dataSource.getNumBusyConnections();
        } catch (SQLException ex) {
            val = -1;
        }
        return val;
    }

    @ManagedAttribute(description = "Number of idle connections")
    public int getNumIdleConnections() {
        int val;
        try {
            val = dataSource.getNumIdleConnections();
        } catch (SQLException ex) {
            val = -1;
        }
        return val;
    }


    @ManagedAttribute(description = "Number of unclosed connections")
    public int getNumUnclosedOrphanedConnections() {
        int val;
        try {
            // Follows the same -1 rule on SQLException as the other counts.
            val = dataSource.getNumUnclosedOrphanedConnections();
        } catch (SQLException ex) {
            val = -1;
        }
        return val;
    }
    
    public void setDataSource(ComboPooledDataSource dataSource) {
        this.dataSource = dataSource;
    }
}
