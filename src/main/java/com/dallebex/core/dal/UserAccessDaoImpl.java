/*
 * Reads role ids for users through two named Hibernate queries without loading full entities. One
 * method returns the role id for a single user. The other builds a map from user id to role id for
 * users changed after a given date.
 */
package com.dallebex.core.dal;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.util.Assert;

public class UserAccessDaoImpl extends HibernateDaoSupport implements UserAccessDao {

    private static final Logger LOGGER = LoggerFactory.getLogger(UserAccessDaoImpl.class);

    @Override
    public Long getAuthorityByUserId(Long userId) {
        LOGGER.debug("Get authority associated with user={}", userId);
        List<Object> list = getHibernateTemplate()
                .findByNamedQueryAndNamedParam("findAuthorityByUserId", "userId", userId);
        // Assert.notEmpty throws IllegalArgumentException when no row comes back, so a user with
        // no role fails here instead of yielding null.
        Assert.notEmpty(list, "User must be associated with a role");
        // If the query returns several rows, only the first role id is used.
        return (Long) list.get(0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<Long, Long> getUpdatedUserIds(Date lastSyncDate) {
        LOGGER.debug("Get user and authority Ids updated after date={}", lastSyncDate);
        List<Object[]> list = getHibernateTemplate()
                .findByNamedQueryAndNamedParam("findUpdatedUserIds", "lastSyncDate", lastSyncDate);
        LOGGER.debug("Fetched {} updated user and authority mappings", list.size());
        // A user without a role maps to null, so the caller can drop a revoked role.
        return list.stream().collect(HashMap::new, (map, val) -> map.put((Long) val[0], (Long) val[1]), HashMap::putAll);
    }

}
