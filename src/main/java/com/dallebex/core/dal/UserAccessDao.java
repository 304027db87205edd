package com.dallebex.core.dal;

import java.util.Date;
import java.util.Map;

/**
 * This Dao is used do not return full-fledged entities
 *
 */
public interface UserAccessDao {

    /**
     * Authority associations are based on the role Id associated with a user.
     *
     * @param userId Id of the user
     * @return the role Id associated with the user
     */
    Long getAuthorityByUserId(Long userId);

    /**
     * Get the user and authority mappings updated after the specified date.
     *
     * @param lastSync the date to check for the user modifications.
     * @return all user and role Ids updated after the lastSync date
     */
    Map<Long, Long> getUpdatedUserIds(Date lastSync);
}
