package com.dallebex.core.user;

import com.dallebex.core.dal.UserAccessDao;

import java.util.Optional;

/**
 * Answers role look-ups through the UserAccessDao.
 */
public class UserAccessManagerImpl implements UserAccessManager {

    private UserAccessDao userAccessDao;

    /**
     * UserAccessDao fails with IllegalArgumentException for a user without a role; that case is
     * answered with empty.
     */
    @Override
    public Optional<Long> getAuthorityByUserId(Long userId) {
        try {
            return Optional.of(userAccessDao.getAuthorityByUserId(userId));
        } catch (IllegalArgumentException e) {
            return Optional.empty();
        }
    }

    public void setUserAccessDao(UserAccessDao userAccessDao) {
        this.userAccessDao = userAccessDao;
    }
}
