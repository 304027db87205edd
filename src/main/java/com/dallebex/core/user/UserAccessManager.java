package com.dallebex.core.user;

import java.util.Optional;

/**
 * Looks up the authority (role) of a user.
 */
public interface UserAccessManager {

    /**
     * @param userId id of the user
     * @return the role id of the user, or empty when the user has no role
     */
    Optional<Long> getAuthorityByUserId(Long userId);
}
