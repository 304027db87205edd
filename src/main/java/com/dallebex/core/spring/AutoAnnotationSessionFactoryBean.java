/*
 * Builds a Hibernate SessionFactory through Spring's annotation session factory bean and adds
 * three things. Mapping resources and scan packages can be appended, not only replaced. The
 * connection release mode can be forced to after_transaction. Mapped tables can be checked against
 * the database in a background thread. The set and add methods keep local lists and push the whole
 * accumulated list to the superclass each time. The flags are read inside newSessionFactory, so
 * they must be set before the superclass creates the factory.
 */
package com.dallebex.core.spring;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.SessionFactory;
import org.hibernate.StatelessSession;
import org.hibernate.cfg.Configuration;
import org.hibernate.mapping.PersistentClass;
import org.springframework.beans.factory.BeanNameAware;
import org.springframework.orm.hibernate3.annotation.AnnotationSessionFactoryBean;

public class AutoAnnotationSessionFactoryBean extends AnnotationSessionFactoryBean implements BeanNameAware {

    private static final Logger log = Logger.getLogger(AutoAnnotationSessionFactoryBean.class);
    private String beanName;
    private boolean checkIfTablesExist = false;
    private boolean connReleaseModeToAfterTransaction;
    /**
     * The superclass only receives whole arrays, so these lists hold the running totals that the
     * add methods extend.
     */
    private List<String> myMappingResources = new ArrayList<String>();
    private List<String> myPackagesToScan = new ArrayList<String>();

    @Override
    public void setMappingResources(String... mappingResources) {
        // Clearing first makes a set call discard anything added earlier, e.g. add(a, b) then
        // set(c) leaves only c.
        myMappingResources.clear();
        for (String resource : mappingResources) {
            myMappingResources.add(resource);
        }
        super.setMappingResources(myMappingResources.toArray(new String[0]));
    }

    public void addMappingResources(String... mappingResources) {
        for (String resource : mappingResources) {
            myMappingResources.add(resource);
        }
        // There is no duplicate check: adding the same resource twice sends it to the superclass
        // twice.
        super.setMappingResources(myMappingResources.toArray(new String[0]));
    }

    @Override
    public void setPackagesToScan(String[] packagesToScan) {
        myPackagesToScan.clear();
        for (String packageToScan : packagesToScan) {
            myPackagesToScan.add(packageToScan);
        }
        super.setPackagesToScan(myPackagesToScan.toArray(new String[0]));
    }

    public void addPackagesToScan(String[] packagesToScan) {
        for (String packageToScan : packagesToScan) {
            myPackagesToScan.add(packageToScan);
        }
        super.setPackagesToScan(myPackagesToScan.toArray(new String[0]));

    }

    @Override
    protected SessionFactory newSessionFactory(Configuration configuration) throws HibernateException {
        // Start time for the debug log of how long the factory took to build.
        long startTime = System.currentTimeMillis();

        if (this.connReleaseModeToAfterTransaction) {
            log.info("Setting hibernate.connection.release_mode to after_transaction");
            // Set on the configuration before the superclass builds from it, so the new factory
            // uses this mode.
            configuration.setProperty("hibernate.connection.release_mode", "after_transaction");
        }
        SessionFactory sf = super.newSessionFactory(configuration);
        log.debug("Started SessionFactory '" + this.beanName + "' in time=" + (System.currentTimeMillis() - startTime));

        if (checkIfTablesExist) {
            // The check runs on its own thread, so the factory is returned without waiting and any
            // missing table shows up only in the log.
            new Thread(new TableChecker(configuration, sf)).start();
        }

        return sf;
    }

    // Logs an error for every mapped table that the database user cannot see
    private static class TableChecker implements Runnable {
        private Configuration configuration;
        private SessionFactory sf;

        private TableChecker(Configuration configuration, SessionFactory sf) {
            this.configuration = configuration;
            this.sf = sf;
        }

        @Override
        public void run() {
            StatelessSession ss = null;
            try {

                ss = sf.openStatelessSession();

                log.info("Checking if all the Hibernate-mapped tables exist in the database... (user: " + ss.connection().getMetaData().getUserName() + ")");

                // Walks every mapped entity class and looks up the table of each one.
                Iterator classMappings = configuration.getClassMappings();

                while (classMappings.hasNext()) {
                    PersistentClass c = (PersistentClass) classMappings.next();
                    String tableName = c.getTable().getName();
                    // The name is upper-cased before lookup and catalog, schema and table types
                    // are left null, so a match of any type in any schema the user can see counts
                    // as found.
                    ResultSet tableRS = ss.connection().getMetaData().getTables(null, null, tableName.toUpperCase(), null);
                    if (!tableRS.next()) {
                        log.error("Table/synonym not found: " + tableName + "; please check if there is a missing database patch" + " (class: " + c.getClassName() + ", user: " + ss.connection().getMetaData().getUserName() + ")");
                    }
                    tableRS.close();
                }
            }
            catch (SQLException e) {
                // Any SQLException ends the loop, so the tables after the failing one are not
                // checked.
                log.error("Could not get table metadata", e);
            }
            finally {
                // The stateless session is closed whether the check finished or failed.
                if (ss != null) {
                    ss.close();
                }
            }
        }
    }

    /**
     * Off by default; when off, no checker thread is started.
     */
    public void setCheckIfTablesExist(boolean checkIfTablesExist) {
        this.checkIfTablesExist = checkIfTablesExist;
    }

    /**
     * The bean name is used only in the startup log message.
     */
    public void setBeanName(String beanName) {
        this.beanName = beanName;
    }

    public void setConnReleaseModeToAfterTransaction(boolean connReleaseModeToAfterTransaction) {
        this.connReleaseModeToAfterTransaction = connReleaseModeToAfterTransaction;
    }

}
