/*
 * Hibernate interceptor that checks per-record access on every load, save, dirty flush and delete,
 * and stamps the date fields of persisted entities. It also queues changed search roots and
 * cache-clear data in per-thread maps. Each entity callback checks access first, then stamps
 * timestamps and fills the ThreadLocal queues. afterTransactionCompletion, called later on the
 * same thread, sends the queued documents to Solr, the onebox ES client and the federation ES
 * client, and sends a cache-clear message, but only if the transaction committed. It empties every
 * queue whether or not the transaction committed, and then notifies the registered
 * JasperHibernateInterceptor delegates.
 */
package com.dallebex.core.db;

import com.codahale.metrics.MetricRegistry;
import com.dallebex.core.AccessViolationError;
import com.dallebex.core.DomainException;
import com.dallebex.core.SpringBeanFactory;
import com.dallebex.core.acct.SharableAcct;
import com.dallebex.core.config.ConfigManager;
import com.dallebex.core.customer.AbstractCustomer;
import com.dallebex.core.monitor.MonitorDbAccessConfig;
import com.dallebex.core.security.SessionUtil;
import com.dallebex.core.security.userDetails.AuthenticatedUser;
import com.dallebex.core.user.UserAccessManager;
import com.dallebex.core.utils.JsDate;
import com.dallebex.core.utils.MiscUtil;
import com.dallebex.federation.ESIndexEnabled;
import com.dallebex.federation.util.FederationConfigManager;
import com.dallebex.federation.util.IndexerUtil;
import com.dallebex.service.message.client.MessageClient;
import com.dallebex.service.search.client.IndexingManagerSearchClient;
import com.dallebex.solr.SolrIndexField;
import com.dallebex.solr.SolrIndexManager;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.apache.solr.client.solrj.SolrServerException;
import org.hibernate.CallbackException;
import org.hibernate.EmptyInterceptor;
import org.hibernate.HibernateException;
import org.hibernate.Transaction;
import org.hibernate.type.Type;
import org.springframework.util.StopWatch;

/**
 * Extends EmptyInterceptor, so callbacks that are not overridden do nothing. A single instance is
 * shared by all sessions and threads, which is why per-transaction data lives in ThreadLocal maps
 * rather than plain fields.
 */
public class HibernateInterceptor extends EmptyInterceptor implements Serializable {
	private static final Logger log = LoggerFactory.getLogger(HibernateInterceptor.class);
    /**
     * A separate logger category, so the missing-user diagnostics and null-userId warnings can be
     * turned on or off without changing the main logger.
     */
    private static final Logger authuser_log = LoggerFactory.getLogger(HibernateInterceptor.class.getName() + ".authuser");

    /**
     * Roots queued for Solr, keyed by getSolrIndexKey. A root touched twice in one transaction is
     * stored once, and the last entity wins. The map is emptied, not removed, after each
     * completion, so it is reused by later transactions on the same thread.
     */
    private ThreadLocal<Map<String, SolrIndexEnabled>> updatedSimDocs = new ThreadLocal<Map<String, SolrIndexEnabled>>();
    /**
     * Roots queued for the onebox ES client. It is filled alongside the Solr queue, but without
     * the per-entity and environment skip checks.
     */
    private ThreadLocal<Map<String, SolrIndexEnabled>> updatedEsSimDocs = new ThreadLocal<Map<String, SolrIndexEnabled>>();
    /**
     * Roots queued for the federation ES client. It is filled only when federation is enabled for
     * the entity's acctId or operatorId.
     */
    private ThreadLocal<Map<String, SolrIndexEnabled>> updatedFederationEsDocs = new ThreadLocal<Map<String, SolrIndexEnabled>>();

	/**
	 * May be null. onFlushDirty then uses an empty field map, so no property change can mark the
	 * onebox as changed.
	 */
	private SolrIndexManager oneBoxManager;
	private ConfigManager configManager;
	private UserAccessManager userAccessManager;
	/**
	 * Stays null until the first addJasperHibernateInterceptor call, and both transaction hooks
	 * skip the delegate loop while it is null.
	 */
	private List<JasperHibernateInterceptor> interceptors = null;
	private MetricRegistry metricRegistry;
	private MonitorDbAccessConfig monitorDbAccessConfig;
	private IndexingManagerSearchClient indexingManagerSearchClient; //elastic onebox
	//ES service client for multi-pod federation
	private IndexingManagerSearchClient indexingManagerSearchClientMultiPod;
	/**
	 * When this config value is true, entities are left out of the Solr queue but are still added
	 * to the ES queue.
	 */
	private static final String PROVISION_SOLR_SKIP_INDEX = "provision.solr.skipOneboxIndex";
	/**
	 * Holds only the simId and dateModified of the most recent ClearCache entity in the
	 * transaction, because each entity overwrites the same two keys.
	 */
	ThreadLocal<Map<String, Object>> clearCache = new ThreadLocal<Map<String, Object>>();
	private MessageClient clearCacheMessageClient;
	
	/**
	 * Filled lazily by loadFederationConfigManager from the Spring bean factory, unless it was
	 * injected through the setter.
	 */
	private FederationConfigManager federationConfigManager;
	
	/**
	 * When true, checkAccountSpecialAccess runs, and checkAccountAccess skips AcctSpecialAccess
	 * entities.
	 */
	public static final String SECURITY_ACCT_SPECIAL_ACCESS_ENABLED = "security.acct.special.access.enabled";
	/**
	 * Gates checkUserAccess as a whole; the default is false, so no user-level checks run.
	 */
	protected static final String SECURITY_USER_ACCESS_ENABLED = "security.user.access.enabled";
	/**
	 * Decides whether a user-access violation is thrown or only logged; the default is false,
	 * which means log only.
	 */
	protected static final String SECURITY_USER_ACCESS_ENFORCE_ENABLED = "security.user.access.enforce.enabled";
	/**
	 * Name of the property read from the entity state to find the owner user in checkUserAccess.
	 */
	private static final String USER_ID = "userId";
	
    //When an entity is updated check to see if the dateOneBoxModified field should
    //be updated and if so queue the entity for solr indexing - the documents are added and
    //committed after the transaction completes
    @Override
    public boolean onFlushDirty(
        Object entity,
        Serializable id,
        Object[] currentState,
        Object[] previousState,
        String[] propertyNames,
        Type[] types) {

        //Make sure that Authentication user is allowed to access this record
        checkAccess(entity, id, currentState, propertyNames, true);

        // Returned to Hibernate. True means currentState was modified, so Hibernate must write the
        // modified values.
        boolean changed = false;
		// -1 stays in place when the property is missing or null, and is passed as is to
		// isFederationEnabledForAcctOrOperator.
		long acctId = -1L;
		long operatorId = -1L;

	    /*
	      If the entity implements Persistent
	      we can make sure the dateModified field is set
	     */
	    if (entity instanceof Persistent) {
            // dateModified is reset on every dirty flush of a Persistent entity that has that
            // property, so changed becomes true for such entities even when only unrelated fields
            // changed. The acctId and operatorId values are cast to Long.
            for (int i = 0; i < propertyNames.length; i++) {
                if ("dateModified".equals(propertyNames[i])) {
                    currentState[i] = JsDate.now();
                    changed = true;
                } else if ("acctId".equals(propertyNames[i]) && currentState[i] != null) {
                	acctId = (Long) currentState[i];
                } else if ("operatorId".equals(propertyNames[i]) && currentState[i] != null) {
                	operatorId = (Long) currentState[i];
                }
            }
        }

        // Update index only for SolrIndexEnabledNode/SolrIndexEnabled entities.
        if (entity instanceof SolrIndexEnabledNode || entity instanceof SolrIndexEnabled) {
            // Becomes true only if a property whose upper-cased name is a key in the Solr field
            // map differs between the previous and current state.
            boolean oneBoxChanged = false;

            // Stays -1 when the entity has no date field, and then the root is never queued by
            // this method.
            int dateOneBoxModifiedIndex = -1;
            // Keys are compared after upper-casing the property name. For example, property
            // "title" matches key "TITLE".
            Map<String, SolrIndexField> oneBoxFields = (oneBoxManager != null) ? oneBoxManager.getSolrIndexFields() : new HashMap<String, SolrIndexField>();

            for (int i = 0; i < propertyNames.length; i++) {
                // The date-field test comes first, so a change to the timestamp property itself
                // never counts as an index-field change.
                if (isDateModifiedField(entity, propertyNames[i])) {
                    dateOneBoxModifiedIndex = i;
                } else if (oneBoxFields.containsKey(propertyNames[i].toUpperCase())) {
                    // Counts null to value, value to null, and value to an unequal value as
                    // changed. For example, "a" becoming null sets oneBoxChanged, while null
                    // staying null does not.
                    if (currentState != null && previousState != null &&
                        (currentState[i] == null && previousState[i] != null ||
                         currentState[i] != null && !currentState[i].equals(previousState[i])))
                    {
                        oneBoxChanged = true;
                    }
                }
            }

            // Resolves a node to its indexed root. It is null when the node reports no root, which
            // leads to the warning below.
            SolrIndexEnabled oneBoxEntity = getRoot(entity);

            if (oneBoxEntity != null) {
                // The maps are created lazily for each thread, the first time an indexed entity is
                // flushed there.
                if (updatedSimDocs.get() == null) {
                    updatedSimDocs.set(new HashMap<String, SolrIndexEnabled>());
                }

                // setup ES thread local to invoke client update on transaction complete
                if (updatedEsSimDocs.get() == null) {
                    updatedEsSimDocs.set(new HashMap<String, SolrIndexEnabled>());
                }

                // Needs both a changed index field and a date field. The date is stamped first,
                // and the root is then queued.
                if (oneBoxChanged && dateOneBoxModifiedIndex != -1) {
                    currentState[dateOneBoxModifiedIndex] = JsDate.now();
                    changed = true;
                    // The per-entity skip flag and the environment config both affect only the
                    // Solr queue.
                    if (! oneBoxEntity.isSkipSolrIndexUpdate() && !skipSolrOneBoxIdxForThisEnv()) {
                        updatedSimDocs.get().put(oneBoxEntity.getSolrIndexKey(), oneBoxEntity);
                    }

                    // register ES change on entity change
                    updatedEsSimDocs.get().put(oneBoxEntity.getSolrIndexKey(), oneBoxEntity);
                }
            } else {
                log.warn("Can't find SolrIndexEnabled root entity for " +
                         entity.getClass() + ". Data is intact - but not searchable.");
            }
        }
        
		// Every exception in the federation step, including those from the config lookup or
		// getRoot, is logged, and the flush goes on.
		try {
			// Returns false when the bean cannot be found, which skips the federation step for
			// this call.
			if (loadFederationConfigManager()) {
				// errors here are only logged, so the update itself does not fail
				if (entity instanceof ESIndexEnabled
						&& federationConfigManager.isFederationEnabledForAcctOrOperator(
								acctId, operatorId) && IndexerUtil
								.hasAnnotatedFieldChanged(entity,
										propertyNames, currentState,
										previousState)) {

					// Unlike onSave, the root is queued here only when IndexerUtil reports that an
					// annotated field changed between previousState and currentState.
					SolrIndexEnabled oneBoxEntity = getRoot(entity);

					if (oneBoxEntity != null) {

						// in federation mode, setup ES thread local to update on transaction complete
						if (updatedFederationEsDocs.get() == null) {
							updatedFederationEsDocs
									.set(new HashMap<String, SolrIndexEnabled>());
						}

						updatedFederationEsDocs.get().put(
								oneBoxEntity.getSolrIndexKey(), oneBoxEntity);
					}
				}
			}
		} catch (Exception ex) {
			log.error("FEDERATION:: error preparing federation ES doc={} ",
					ex.getMessage());
		}
		
        // Cache data is recorded only when this callback changed the state. For a Persistent
        // entity with dateModified, that happens on every flush.
        if(changed && (entity instanceof ClearCache)) {
        	if(clearCache.get() == null) {
        		clearCache.set(new HashMap<String, Object>());
        	}
        	// Values come from the entity's getters and are sent only after commit in
        	// afterTransactionCompletion.
        	clearCache.get().put("simId", ((ClearCache)entity).getSimId());
        	clearCache.get().put("dateModified", ((ClearCache)entity).getDateModified());
        }
        return changed;
    }

    /**
     * When monitoring is on, increments a per-class counter such as "Order.OnSave", built by
     * MetricRegistry.name from the simple class name. This needs monitorDbAccessConfig, and
     * metricRegistry when enabled, to be injected.
     */
    @Override
    public boolean onSave(Object entity, Serializable id, Object[] state, String[] propertyNames, Type[] types) {
        if (monitorDbAccessConfig.isEnableHibernateInterceptorMonitor()) {
            metricRegistry.counter(MetricRegistry.name(entity.getClass().getSimpleName(), new String[]{"OnSave"})).inc();
        }

        //Make sure that Authentication user is allowed to access this record
        checkAccess(entity, id, state, propertyNames, true);
    	
        // On insert, both dateAdded and dateModified are set to now, and changed is set when
        // either property exists.
        boolean changed = false;
		long acctId = -1L;
		long operatorId = -1L;

    	if (entity instanceof Persistent) {
            for (int i = 0; i < propertyNames.length; i++) {
                if ("dateAdded".equals(propertyNames[i])) {
                    state[i] = JsDate.now();
                    changed = true;
                } else if ("dateModified".equals(propertyNames[i])) {
                    state[i] = JsDate.now();
                    changed = true;
                } else if ("acctId".equals(propertyNames[i]) && state[i] != null) {
                	acctId = (Long) state[i];
                } else if ("operatorId".equals(propertyNames[i]) && state[i] != null) {
                	operatorId = (Long) state[i];
                }
            }
        }

        // Update index only for SolrIndexEnabledNode/SolrIndexEnabled entities.
        if (entity instanceof SolrIndexEnabledNode || entity instanceof SolrIndexEnabled) {
            // Find the root of this node, update the dateOneBoxModified field and queue the root
            // document for indexing.
            SolrIndexEnabled oneBoxEntity = getRoot(entity);
            // On insert, the root is queued whenever a date-modified field is present, without
            // comparing any field values.
            if (oneBoxEntity != null) {
                for (int i = 0; i < propertyNames.length; i++) {
                    if (isDateModifiedField(entity, propertyNames[i])) {
                        state[i] = JsDate.now();
                        changed = true;
                        if (! oneBoxEntity.isSkipSolrIndexUpdate() && !skipSolrOneBoxIdxForThisEnv()) {
                            if (updatedSimDocs.get() == null) {
                                updatedSimDocs.set(new HashMap<String, SolrIndexEnabled>());
                            }
                            // update thread local with solr update
                            updatedSimDocs.get().put(oneBoxEntity.getSolrIndexKey(), oneBoxEntity);
                        }

                        // update thread local with ES update
                        if (updatedEsSimDocs.get() == null) {
                            updatedEsSimDocs.set(new HashMap<String, SolrIndexEnabled>());
                        }
                        updatedEsSimDocs.get().put(oneBoxEntity.getSolrIndexKey(), oneBoxEntity);

                    }
                }
                // Any entity that has a resolvable root reports changed, even if none of its
                // properties was stamped.
                changed = true;
            } else {
                log.warn("Can't find SolrIndexEnabled root entity for " +
                         entity.getClass() + ". Data is intact - but not searchable.");
            }
        }

        try {
        	if (loadFederationConfigManager()) {
        		
        		// errors here are only logged, so the save itself does not fail
			if (entity instanceof ESIndexEnabled
						&& federationConfigManager
								.isFederationEnabledForAcctOrOperator(acctId,
										operatorId)) {
           		// New rows are queued for federation without the changed-field test that
           		// onFlushDirty applies.
           		SolrIndexEnabled oneBoxEntity = getRoot(entity);
           		
    			if (oneBoxEntity != null) {
    				if (updatedFederationEsDocs.get() == null) {
    					updatedFederationEsDocs
    					.set(new HashMap<String, SolrIndexEnabled>());
    				}
    				updatedFederationEsDocs.get().put(
    						oneBoxEntity.getSolrIndexKey(), oneBoxEntity);
    			}
        	}
        	}
         } catch (Exception ex) {
          	log.error("FEDERATION:: error preparing ES doc={} ",ex.getMessage()); 
        }
        
        if(changed && (entity instanceof ClearCache)) {
        	if(clearCache.get() == null) {
        		clearCache.set(new HashMap<String, Object>());
        	}
        	clearCache.get().put("simId", ((ClearCache)entity).getSimId());
        	clearCache.get().put("dateModified", ((ClearCache)entity).getDateModified());
        }
        return changed;
    }

    /**
     * Returns true if the propertyName is "dateOneBoxModified" for SolrIndexEnabled objects or
     * returns true if the property is annotated as SolrIndexField and isDateChangedField().
     *
     * If a SolrIndexField is annotated this way, this function will return true, and the
     * hibernate Interceptor will update the value to current date.
     *
     * @param propertyName
     */
    private boolean isDateModifiedField(Object entity, String propertyName) {
        // getDeclaredField only sees fields declared on the entity's own class. A property
        // inherited from a superclass, or one with no same-named field, throws and is treated as
        // false.
        try {
            // The name "dateOneBoxModified" is recognized without an annotation only on
            // SolrIndexEnabled entities; nodes need the annotation.
            if (entity instanceof SolrIndexEnabled && "dateOneBoxModified".equals(propertyName)) {
                return true;
            }

            // A field without a SolrIndexField annotation is not a date field.
            SolrIndexField solrIndexField =
                entity.getClass().getDeclaredField(propertyName).getAnnotation(SolrIndexField.class);
            if (solrIndexField == null) {
                return false;
            }

            return solrIndexField.isDateChangedField();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Deletes are checked as writes. They queue no index updates, but a ClearCache entity is
     * always recorded, with no changed test.
     */
    @Override
    public void onDelete(Object entity, Serializable id, Object[] state, String[] propertyNames, Type[] types) {
        //Make sure that Authentication user is allowed to access this record
        checkAccess(entity, id, state, propertyNames, true);
       
        if(entity instanceof ClearCache) {
        	if(clearCache.get() == null) {
        		clearCache.set(new HashMap<String, Object>());
        	}
        	clearCache.get().put("simId", ((ClearCache)entity).getSimId());
        	clearCache.get().put("dateModified", ((ClearCache)entity).getDateModified());
        }
    }

    /**
     * The same metric scheme as onSave, with the suffix "OnLoad".
     */
    @Override
    public boolean onLoad(Object entity, Serializable id, Object[] state, String[] propertyNames, Type[] types) {
        if (monitorDbAccessConfig.isEnableHibernateInterceptorMonitor()) {
            metricRegistry.counter(MetricRegistry.name(entity.getClass().getSimpleName(), new String[]{"OnLoad"})).inc();
        }

        //Make sure that Authentication user is allowed to access this record
        checkAccess(entity, id, state, propertyNames, false);
        // False tells Hibernate the loaded state was not modified.
        return false;
    }

    /**
     * Notifies the registered JasperHibernateInterceptors that a transaction has begun,
     * ignoring their errors.
     */
    @Override
    public void afterTransactionBegin(Transaction transaction) {

        // Each delegate is called in the order it was registered, and one delegate's failure does
        // not stop the others.
        if (interceptors != null) {
            for (JasperHibernateInterceptor ei : interceptors) {
                try {
                    ei.afterTransactionBegin(transaction);
                } catch (Exception e) {
                    log.error("Ignoring error in JasperHibernateInterceptor " + ei.toString(), e);
                }
            }
        }
        
    }

    /**
     * This updates the solr index after a transaction Successfully completes .  It must run after a commit
     * otherwise solr will be fed erroneous data
     *
     * @param transaction
     */
    public void afterTransactionCompletion(Transaction transaction) {
        // The four queue blocks are independent. Throwable is caught so that one failed target
        // does not stop the rest. The finally blocks empty the queues after rollbacks too, so
        // stale entries cannot reach the next transaction on this thread.
        if (updatedSimDocs.get() != null) {
            try {
                // After a rollback nothing is sent, but the queue is still cleared.
                if (transaction.wasCommitted()) {
                    // updateOneBoxIndex wraps its checked errors in CallbackException, and that
                    // exception is logged by the catch below instead of escaping.
                    updateOneBoxIndex(updatedSimDocs.get());
                }
            } catch (Throwable e) {
                log.error("Error updating the oneBox index", e);
            } finally {
                updatedSimDocs.get().clear();
            }
        }

        // perform ES index update on transaction commit
        if (updatedEsSimDocs.get() != null) {
            try {
                if (transaction.wasCommitted()) {
                    // updateOneBoxEsIndex logs its own errors, so this catch mostly sees errors
                    // thrown before that call.
                    updateOneBoxEsIndex(updatedEsSimDocs.get());
                }
            } catch (Throwable e) {
                log.error("Error updating the oneBox ES index", e);
            } finally {
                updatedEsSimDocs.get().clear();
            }
        }

        // perform multi-pod ES update on transaction commit
        if (updatedFederationEsDocs.get() != null) {
            try {
                if (transaction.wasCommitted()) {
                    // Sends to the multi-pod client rather than the onebox ES client.
                    updateFederationEsIndex(updatedFederationEsDocs.get());
                }
            } catch (Throwable e) {
            	log.error("FEDERATION:: Error updating the multipod ES index", e);
            } finally {
                updatedFederationEsDocs.get().clear();
            }
        }
        
        // clearCacheMessageClient must be injected whenever ClearCache entities are written,
        // because it is only used here after a commit.
        if(clearCache.get() != null) {
            try {
                if (transaction.wasCommitted()) {
                    // The map, with keys simId and dateModified, is passed directly to the message
                    // client and is cleared in finally after the call returns.
                    clearCacheMessageClient.clearCache(clearCache.get());
                }

            } catch (Throwable e) {
                log.error("Error clearing cache", e);
            } finally {
            	clearCache.get().clear();
            }
        }
        
        // Delegates run last, after the index and cache work, so they see the queues already
        // emptied.
        if (interceptors != null) {
            for (JasperHibernateInterceptor ei : interceptors) {
                try {
                    ei.afterTransactionCompletion(transaction);
                } catch (Throwable e) {
                    log.error("Ignoring error in JasperHibernateInterceptor " + ei.toString(), e);
                }
            }
        }
    }

    /**
     * Returns the state value for the first matching name, or null. A missing property and a null
     * value look the same to every caller.
     */
    private Object getProperty(String name, Object[] state, String[] propertyNames) {
        Object result = null;
        for (int i = 0; i < propertyNames.length; i++) {
            if (name.equals(propertyNames[i])) {
                result = state[i];
                break;
            }
        }
        return result;
    }

    /**
     * Runs the checks in a fixed order, and the first failing check throws an
     * AccessViolationError. That is an Error, so it passes through ordinary Exception handlers and
     * aborts the Hibernate operation.
     */
    private void checkAccess(Object entity, Serializable id, Object[] state, String[] propertyNames, boolean checkWriteAccess) {

        // Entities that implement none of the limited interfaces skip every check, including the
        // session lookups.
        if (!entityImplementsIdLimitedInterfaces(entity)) {
            return;
        }

        // In batch mode no checks run at all.
        if (SessionUtil.isBatchMode()) {
            // Don't restrict if running in batch mode
            return;
        }

        AuthenticatedUser user = SessionUtil.getAuthUser();
        // With no authenticated user, the record is never restricted, whether or not super mode is
        // on.
        if (user == null) {
            // Don't restrict if running in super mode
            if (SessionUtil.isSuperMode()) {
                return;
            }

            // No authenticated user outside super mode: access is not checked, only logged.

            if (authuser_log.isDebugEnabled()) {
                //print stack trace to see which line in our code is causing the problem
                StackTraceElement[] stacktraces = Thread.currentThread().getStackTrace();
                // Stays empty when no frame matches the prefix.
                String className = "";
                // Frames are ordered from the current method outward to callers, so keeping the
                // last match picks the outermost application frame.
                for (int i = 0; i < stacktraces.length; i++) {
                    if (stacktraces[i].getClassName().startsWith("com.dallebex")) {
                        className = stacktraces[i].getClassName();
                    }
                }
                authuser_log.debug("WARN: authentication user is null, from class=" + className +
                        ", entity=" + entity.getClass().getName());
                authuser_log.debug("{}", Arrays.asList(Thread.currentThread().getStackTrace()));
            }
            return;
        }

        // The operator check runs before the account checks, so an operator violation is reported
        // first.
        checkOperatorAccess(entity, id, state, propertyNames, user);

        // Read from config on every access check, not cached.
        boolean isAccountSpecialAccessEnabled = configManager.getConfigBoolean(SECURITY_ACCT_SPECIAL_ACCESS_ENABLED, false);

        // If AccountSpecialAccess is enabled ensure that "checkAccountSpecialAccess" gets called before "checkAccountAccess"
        if (isAccountSpecialAccessEnabled) {
            // Runs first and throws on failure. checkAccountAccess then returns early for the same
            // AcctSpecialAccess entities.
            checkAccountSpecialAccess(entity, id, state, propertyNames, user);
        }
        checkAccountAccess(entity, id, state, propertyNames, user, isAccountSpecialAccessEnabled);

        checkCustomerAccess(entity, id, state, propertyNames, user);
        checkConsumerAccess(entity, id, state, propertyNames, user);
        checkSuperAccess(entity, id, state, propertyNames, user);
        checkUserAccess(user, entity, id, state, propertyNames, checkWriteAccess);

    }

    /**
     * Finds the acctId by trying, in order, the acct property's getAcctId, then the acctId
     * property, then the entity id. For example, an entity with neither property uses its own id.
     */
    private void checkAccountAccess(Object entity, Serializable id, Object[] state, String[] propertyNames, AuthenticatedUser user, boolean isAccountSpecialAccessEnabled) {

        //Check that the entity's acctId matches the authenticated user's accessibleAcctIds list.
        if (user.limitByAcct() && entity instanceof AcctIdLimited) {
            // If AccountSpecialAccess is enabled, don't call "checkAccountAccess" for entities that implement
            // AccountSpecialAccess interface. Those entities will be handled separately by "checkAccountSpecialAccess"
            if (isAccountSpecialAccessEnabled && entity instanceof AcctSpecialAccess) {
                return;
            }

            Long acctId = null;
            // Assumes that any "acct" property holds a SharableAcct.
            SharableAcct acct = (SharableAcct) getProperty("acct", state, propertyNames);
            if (acct != null) {
                acctId = acct.getAcctId();
            } else {
                acctId = (Long) getProperty("acctId", state, propertyNames);
            }

            //if acctId == null, use id of the the acctId limited entity
            if (acctId == null) {
                // Assumes the entity id is a Long.
                acctId = (Long) id;
            }

            // -1 always passes. A Sharable entity also passes when it is shared and the acctId is
            // the user's master account.
            if (!checkAcctAccess(user, acctId, entity, state, propertyNames)) {
                Error error = new AccessViolationError(user, entity,
                        "User can only access acctId=" + user.getAccessibleAcctIds() +
                        ", but it is trying to access " + entity.getClass().getSimpleName() + " (id=" + id +
                        ") with acctId=" + acctId);
                log.info("Access Violation By Account ID, user=" + user + ", entity=" + entity +
                        ", entity acctId=" + acctId, error);
                throw error;
            }
        }
    }

    private void checkSuperAccess(Object entity, Serializable id, Object[] state, String[] propertyNames, AuthenticatedUser user) {
        //Check that user is allowed super access to record.
        if (!user.isSuperAccess() && (entity instanceof SuperAccessLimited)) {
            // Only an explicit TRUE blocks the user; null or false lets the entity through.
            Boolean superAccess = (Boolean) getProperty("superAccess", state, propertyNames);
            if (Boolean.TRUE.equals(superAccess)) {
                Error error = new AccessViolationError(user, entity,
                        "User does not have super access, but it is trying to access " +
                                entity.getClass().getSimpleName() + " (id=" + id + ") " +
                                "that requires super access.");
                log.info("Access Violation By Super Access, user=" + user + ", entity=" + entity +
                        ", entity superAccess=" + superAccess, error);
                throw error;
            }
        }
    }

    private void checkConsumerAccess(Object entity, Serializable id, Object[] state,
                                     String[] propertyNames, AuthenticatedUser user) {
        //Check that the entity's consumerUserId matches the authenticated user's accessibleConsumerUserIds list.
        if (user.limitByConsumer() && entity instanceof ConsumerUserIdLimited) {
            Long consumerUserId = (Long) getProperty("consumerUserId", state, propertyNames);
            // A null consumerUserId is allowed without a check.
            if (consumerUserId != null && !user.getAccessibleConsumerUserIds().contains(consumerUserId)) {
                Error error = new AccessViolationError(user, entity,
                        "User can only access consumerUserId=" + user.getAccessibleConsumerUserIds() +
                                ", but it is trying to access " + entity.getClass().getSimpleName() + " (id=" + id +
                                ") with consumerUserId=" + consumerUserId);
                log.info("Access Violation By Consumer, user=" + user + ", entity=" + entity + ", entity consumerUserId=" + consumerUserId, error);
                throw error;
            }
        }
    }

    private void checkCustomerAccess(Object entity, Serializable id, Object[] state,
                                     String[] propertyNames, AuthenticatedUser user) {
        //Check that the entity's customerId matches the authenticated user's accessibleCustomerIds list.
        if (user.limitByCustomer() && (entity instanceof CustomerIdLimited)) {
            // AbstractCustomer entities with no customerId property fall back to their own id.
            Long customerId = (Long) getProperty("customerId", state, propertyNames);
            if (customerId == null && entity instanceof AbstractCustomer) {
                customerId = (Long) id;
            }

            // customerId of -1 indicates none customer specific
            if (customerId != null && customerId == -1) {
            }
            else if (!user.getAccessibleCustomerIds().contains(customerId)) {
                Error error = new AccessViolationError(user, entity,
                        "User can only access customerId=" + user.getAccessibleCustomerIds() +
                                ", but it is trying to access " + entity.getClass().getSimpleName() + " (id=" + id +
                                ") with customerId=" + customerId);
                log.info("Access Violation By Customer, user=" + user + ", entity=" + entity + ", entity customerId=" + customerId, error);
                throw error;
            }
        }
    }

    // Checks to see if the user has special access.  If they do, they can access records inside these accounts.
    private void checkAccountSpecialAccess(Object entity, Serializable id, Object[] state,
                                           String[] propertyNames, AuthenticatedUser user) {
        if (user.limitByAcct() && entity instanceof AcctSpecialAccess) {
            // Unlike checkAccountAccess, this does not look at an "acct" property, only at acctId
            // and then the id.
            Long acctId = (Long) getProperty("acctId", state, propertyNames);
            if (acctId == null) {
                acctId = (Long) id;
            }
            // Logged at error level here, not at info level as the other checks do.
            if (!checkAcctSpecialAccess(user, acctId, entity, state, propertyNames)) {
                Error error = new AccessViolationError(user, entity,
                  "User can only access acctId=" + user.getAccessibleAcctIds() +
                    ", but it is trying to use special access to account with acctId=" + acctId);
                log.error("Special access violation: User can only access acctId=" + user.getAccessibleAcctIds() +
                    ", but it is trying to use special access to " + entity.getClass().getSimpleName() + " (id=" + id +
                    ") with acctId=" + acctId);
                throw error;
            }
        }
    }

    private void checkOperatorAccess(Object entity, Serializable id, Object[] state,
                                     String[] propertyNames, AuthenticatedUser user) {
        if (user.limitByOperator() && entity instanceof OperatorIdLimited) {
            // Falls back to the entity id when there is no operatorId, as for an operator record
            // itself.
            Long operatorId = (Long) getProperty("operatorId", state, propertyNames);
            if (operatorId == null) {
                operatorId = (Long) id;
            }
            // Calls the two-argument overload below, which lets -1 through.
            if (!checkOperatorAccess(user, operatorId)) {
                Error error = new AccessViolationError(user, entity,
                  "User can only access operatorId=" + user.getAccessibleOperatorIds() +
                    ", but it is trying to access " + entity.getClass().getSimpleName() + " (id=" + id +
                    ") with operatorId=" + operatorId);
                log.info("Access Violation By Operator, user=" + user + ", entity=" + entity + ", entity operatorId=" + operatorId, error);
                throw error;
            }
        }
    }

    /**
     * The gate used at the start of checkAccess. Adding a new limited interface needs a matching
     * entry here, or its check never runs.
     */
    private boolean entityImplementsIdLimitedInterfaces(Object entity) {
        return  entity instanceof OperatorIdLimited ||
                entity instanceof AcctIdLimited ||
                entity instanceof CustomerIdLimited ||
                entity instanceof ConsumerUserIdLimited ||
                entity instanceof SuperAccessLimited ||
                entity instanceof AcctSpecialAccess ||
                entity instanceof UserIdLimited;
    }

    /*
     Applies only if security.user.access.enabled=true:
     	- if the userId is null (and the entity is not a User), a warning is logged and access is allowed
     	- a user may always access its own records
     	- if the read/write accessible roles are missing from the session, a warning is logged and access is allowed
     	- if the accessible roles are empty, or the other user's authority is not among them, the violation is logged
     	  and thrown only if security.user.access.enforce.enabled=true
     */
    private void checkUserAccess(AuthenticatedUser user, Object entity, Serializable id, Object[] state, String[] propertyNames, boolean checkWriteAccess) {
    	if(!(entity instanceof UserIdLimited) || !configManager.getConfigBoolean(SECURITY_USER_ACCESS_ENABLED, false)) {
    		return;
    	}
    	// Times the whole method. The finally logs the time at debug level on every return path,
    	// including early returns and thrown violations.
    	StopWatch stopWatch = new StopWatch("CheckUserAccess");
    	try {
			stopWatch.start();
	    	// onLoad passes false and picks the read map; save, flush and delete pick the write
	    	// map.
	    	Map<Long, String> accessibleRoleIds = checkWriteAccess ? user.getWriteAccessibleRoleIds() : user.getReadAccessibleRoleIds();
	    	Long userId = (Long)getProperty(USER_ID, state, propertyNames);
	    	if (userId == null) {
	    		// Matches any class whose simple name is exactly "User", whatever its package.
	    		if("User".equals(entity.getClass().getSimpleName())) {
	    			//this is a  case of newly added User
	    			userId = (Long)id;
	    		} else {
	    			if(authuser_log.isWarnEnabled()) {
	    				authuser_log.warn("WARN: UserId is null for entity={}, id={}", entity.getClass().getName(), id);
	        		}
	    			return;
	    		}
	    	}
	    	//if self update - don't check if the user is authorized
	    	if (user.getUserId().equals(userId)) {
	    		return;
	    	}
	    	// roles missing from the authenticated session - only warn
	    	if (accessibleRoleIds == null) {	    		
	    		log.warn("user="+user+" does not has roles associated in authenticated session");
	    		return;
	    	}
	    	// no accessible roles at all - treat as a violation
	    	if (accessibleRoleIds.isEmpty()) {
	    		logOrThrowUserAccessViolationError(user, entity, id, userId, checkWriteAccess);
	    		return;
	    	}
	    	// No authority found for the other user means access is allowed.
	    	Optional<Long> otherUserAuthorityId = userAccessManager.getAuthorityByUserId(userId);
	    	// The map's keys are role ids. For example, keys {3,4} with the other user's authority
	    	// 5 is a violation.
	    	if (otherUserAuthorityId.isPresent() && !accessibleRoleIds.containsKey(otherUserAuthorityId.get())) {
	    		logOrThrowUserAccessViolationError(user, entity, id, userId, checkWriteAccess);
	    	}
        } finally {
    		stopWatch.stop();
    		log.debug("CheckUserAccess logic executed in {} milliseconds", stopWatch.getTotalTimeMillis());
    	}
    }

    private void logOrThrowUserAccessViolationError(AuthenticatedUser user, Object entity, Serializable id, 
    		Long userId, boolean checkWriteAccess) {
		// The violation is built and logged even when it is not thrown.
		Error error = new AccessViolationError(user, entity, "User with role=" + user.getAuthorityName() + " does not have"
				+ (checkWriteAccess ? " write " : " read ") + "access on entity " + entity.getClass().getSimpleName()
				+ " (id=" + id + ") with userId=" + userId);			
		log.info("Access Violation by user", error);
		// only throw when enforcement is enabled in the config
		if (configManager.getConfigBoolean(SECURITY_USER_ACCESS_ENFORCE_ENABLED, false)) {
			throw error;
		}
	}
    
    private boolean checkOperatorAccess(AuthenticatedUser user, Long operatorId) {
        // -1 is a wildcard operator id; any other value must be in the user's accessible operator
        // ids.
        return (operatorId == -1) ? true : user.getAccessibleOperatorIds().contains(operatorId);
    }

    private boolean checkAcctAccess(AuthenticatedUser user, Long acctId, Object entity, Object[] state, String[] propertyNames) {
        // -1 is a wildcard account id.
        if (acctId == -1) {
            return true;
        }

        boolean result = user.getAccessibleAcctIds().contains(acctId);
        if (entity instanceof Sharable) {
            // Sharing widens access only to the master account. For example, accessible {5} and
            // master 9: a shared entity with acctId 9 passes, a non-shared one fails.
            boolean shared = ((Sharable) entity).isShared() && acctId.equals(user.getMasterAcctId());
            if (shared && log.isDebugEnabled()) {
                // The call stack is built only when debug logging is on, and only for shared
                // access.
                log.debug("Sharable.isShared used. " + MiscUtil.getJasperCallStack("Call stack"));
            }
            result |= shared;
        }

        return result;
    }

    private boolean checkAcctSpecialAccess(AuthenticatedUser user, Long acctId, Object entity, Object[] state, String[] propertyNames) {

        // The user's own account and -1 always pass.
        if ((acctId == -1) || acctId.equals(user.getAcctId())) {
            return true;
        }
        
        // check acctId against the user's special access ids for this entity
        String entityName = entity.getClass().getSimpleName();
        // Keyed by entity simple class name. No entry for this class means the user has no special
        // access to it.
        List<Long> acctSpecialAccessIdsForEntity = user.getAcctSpecialAccessIds().get(entityName);

        if ((acctSpecialAccessIdsForEntity != null) && acctSpecialAccessIdsForEntity.contains(acctId)) {
            return true;
        }

        return false;
    }

    /**
     * Adds and commits in one step and logs the elapsed time in ms. Checked errors become
     * CallbackException, and finally empties the map, which is the same map the thread-local
     * holds.
     */
    private void updateOneBoxIndex(Map<String, SolrIndexEnabled> oneBoxDocs) {
        try {
            // An empty queue makes no Solr call, for example when every flush was skipped.
            if (oneBoxDocs.size() > 0) {
            	long startNanos = System.nanoTime();
                oneBoxManager.addToIndex(oneBoxDocs);
                oneBoxManager.commit();
                long totalNanos = System.nanoTime() - startNanos;
                if(log.isInfoEnabled()){
                	log.info("updateOneBoxIndex() : oneboxIndexAndCommitToClusterMillis;time=" + TimeUnit.NANOSECONDS.toMillis(totalNanos));
                }
            }

        } catch (HibernateException e) {
            throw new CallbackException(e);
        } catch (IOException e) {
            throw new CallbackException(e);
        } catch (SolrServerException e) {
            throw new CallbackException(e);
        } catch (DomainException e) {
            throw new CallbackException(e);
        } finally {
            oneBoxDocs.clear();
        }
    }

    /*
     * in-line ES call upon transaction change
     */
    private void updateOneBoxEsIndex(Map<String, SolrIndexEnabled> oneBoxDocs) {
        // Errors are only logged, so a failed ES update does not reach the caller.
        try {
            if (oneBoxDocs.size() > 0) {
            	long startMilli = System.currentTimeMillis();
            	indexingManagerSearchClient.addOrUpdateOneboxDocument(oneBoxDocs);
                long totalMilli = System.currentTimeMillis() - startMilli;
                if(log.isInfoEnabled()){
                	log.info("updateOneBoxEsIndex: time=" + totalMilli);
                }
            }
        } catch (Exception e) {
        	log.error("Failed to updateOneBoxEsIndex", e);
        } finally {
        	oneBoxDocs.clear();
        }
    }
    
	/*
	 * federation ES call upon transaction change
	 */
	private void updateFederationEsIndex(Map<String, SolrIndexEnabled> federationDocs) {
		try {

			// An empty map makes no remote call.
			if (federationDocs.size() > 0) {
				long startNano = System.nanoTime();
				// OneboX data also updated in search service
				indexingManagerSearchClientMultiPod.addOrUpdateOneboxDocument(federationDocs);
				long totalNano = System.nanoTime() - startNano;

				if (log.isInfoEnabled()) {
					// Logs raw nanoseconds, unlike the millisecond logs of the other two update
					// methods.
					log.info("Federation:: updateMultiPodEsIndex: nanotime=" + totalNano);
				}
			}
		} 
		catch (Exception e) {
			log.error("Federation:: Failed to updateMultiPodEsIndex", e);
		} 
		finally {
			federationDocs.clear();
		}
	}
	
    /**
     * Optional: when this is not set, onFlushDirty uses an empty field map. A non-empty Solr
     * queue, however, needs it in updateOneBoxIndex.
     */
    public void setOneBoxManager(SolrIndexManager oneBoxManager) {
        this.oneBoxManager = oneBoxManager;
    }

    public void setMetricRegistry(MetricRegistry metricRegistry) {
        this.metricRegistry = metricRegistry;
    }

    public void setMonitorDbAccessConfig(MonitorDbAccessConfig monitorDbAccessConfig) {
        this.monitorDbAccessConfig = monitorDbAccessConfig;
    }
    
	public void setIndexingManagerSearchClient(
		IndexingManagerSearchClient indexingManagerSearchClient) {
		this.indexingManagerSearchClient = indexingManagerSearchClient;
	}

	public void setIndexingManagerSearchClientMultiPod(
			IndexingManagerSearchClient indexingManagerSearchClientMultiPod) {
		this.indexingManagerSearchClientMultiPod = indexingManagerSearchClientMultiPod;
	}
	
	public ConfigManager getConfigManager() {
		return configManager;
	}

	public void setConfigManager(ConfigManager configManager) {
		this.configManager = configManager;
	}

	public UserAccessManager getUserAccessManager() {
		return userAccessManager;
	}

	public void setUserAccessManager(UserAccessManager userAccessManager) {
		this.userAccessManager = userAccessManager;
	}

	/**
	 * Appends to the list, so the delegate runs in registration order. Adding the same delegate
	 * twice makes it run twice.
	 */
	public void addJasperHibernateInterceptor(JasperHibernateInterceptor ei) {
		if (interceptors == null) {
			interceptors = new ArrayList<JasperHibernateInterceptor>();
		}

		interceptors.add(ei);
	}

	/**
	 * SolrIndexEnabled is tested first, so an entity implementing both interfaces is its own root.
	 */
	private SolrIndexEnabled getRoot(Object aNode) {
		if (aNode instanceof SolrIndexEnabled) {
			return (SolrIndexEnabled) aNode;
		}
		if (aNode instanceof SolrIndexEnabledNode) {
			return ((SolrIndexEnabledNode) aNode).getSolrIndexEnabled();
		}
		return null;
	}
		
	/**
	 * Reads config on each call, so the env skip can be changed without a restart.
	 */
	private boolean skipSolrOneBoxIdxForThisEnv() {
		boolean skipSolrOneBoxIdx = configManager.getConfigBoolean(PROVISION_SOLR_SKIP_INDEX, false);
		if (skipSolrOneBoxIdx) {
			log.debug("Skipping updating Solr OneBoxIndex");
		}
		return skipSolrOneBoxIdx;
	}

	public void setClearCacheMessageClient(MessageClient clearCacheMessageClient) {
		this.clearCacheMessageClient = clearCacheMessageClient;
	}
	
	/**
	 * Synchronized because the instance is shared across threads. A failed lookup leaves the field
	 * null, so the next call retries and logs again.
	 */
	private synchronized boolean loadFederationConfigManager() {
		if (federationConfigManager == null) {
			federationConfigManager = (FederationConfigManager) SpringBeanFactory
					.getBean("core.federationConfigManager");
			if (federationConfigManager == null) {
				log.error("Not able to get federationConfigManager, real time sync won't work");
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Injecting a manager here means the Spring lookup in loadFederationConfigManager never runs.
	 */
	public void setFederationConfigManager(
			FederationConfigManager federationConfigManager) {
		this.federationConfigManager = federationConfigManager;
	}
}
