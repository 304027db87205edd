package com.dallebex.core.user;

import com.dallebex.core.dal.UserAccessDao;

import java.util.Date;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;

/**
 * Answers role look-ups from a map of user id to role id, which UserAccessDao.getUpdatedUserIds
 * fills at start and then brings up to date every minute. HibernateInterceptor asks while its
 * session flushes, where a query on that session would flush again, so a look-up never queries.
 */
public class UserAccessManagerImpl implements UserAccessManager, InitializingBean, DisposableBean {

    private static final Logger log = Logger.getLogger(UserAccessManagerImpl.class);

    private static final long SYNC_PERIOD_MINUTES = 1;

    private final Map<Long, Long> authorities = new ConcurrentHashMap<Long, Long>();
    private Date lastSyncDate = new Date(0);
    private UserAccessDao userAccessDao;
    private ScheduledExecutorService scheduler;

    /**
     * Empty for a user without a role.
     */
    @Override
    public Optional<Long> getAuthorityByUserId(Long userId) {
        return Optional.ofNullable(authorities.get(userId));
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        sync();
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleWithFixedDelay(new Runnable() {
            public void run() {
                // A periodic task that throws is not run again.
                try {
                    sync();
                } catch (Exception e) {
                    log.error("Failed to sync user authorities: " + e);
                }
            }
        }, SYNC_PERIOD_MINUTES, SYNC_PERIOD_MINUTES, TimeUnit.MINUTES);
    }

    @Override
    public void destroy() throws Exception {
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
    }

    /**
     * The next sync asks for the users modified since this one started.
     */
    private synchronized void sync() {
        Date syncDate = new Date();
        Map<? extends Long, ? extends Long> updated = userAccessDao.getUpdatedUserIds(lastSyncDate);
        for (Map.Entry<? extends Long, ? extends Long> entry : updated.entrySet()) {
            if (entry.getValue() == null) {
                authorities.remove(entry.getKey());
            } else {
                authorities.put(entry.getKey(), entry.getValue());
            }
        }
        lastSyncDate = syncDate;
    }

    public void setUserAccessDao(UserAccessDao userAccessDao) {
        this.userAccessDao = userAccessDao;
    }
}
