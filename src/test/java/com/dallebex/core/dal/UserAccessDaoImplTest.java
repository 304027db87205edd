/*
 * Reads roles through UserAccessDao and through UserAccessManager, which wraps the answer in an
 * Optional. The sync test inserts a user by JDBC, then destroys and re-initialises the manager so
 * it loads from the tables again, and removes the rows in finally.
 */
package com.dallebex.core.dal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dallebex.core.test.SpringAnnotatedTestCase;
import com.dallebex.core.user.UserAccessManager;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;

/**
 * Role look-ups over the seed rows of db/data.sql: user 1 has role 10, user 2 has no role.
 */
@ContextConfiguration(locations = "classpath:spring/core-context.xml")
public class UserAccessDaoImplTest extends SpringAnnotatedTestCase {

    @Autowired
    private UserAccessDao userAccessDao;

    @Autowired
    private UserAccessManager userAccessManager;

    @Autowired
    private DataSource dataSource;

    public UserAccessDaoImplTest() throws Exception {
        super();
    }

    @Test
    public void authorityOfUserWithAndWithoutRole() {
        // The DAO returns the role id as a Long and the manager the same id in an Optional; user
        // 2, without a role, gets an empty Optional.
        assertEquals(Long.valueOf(10L), userAccessDao.getAuthorityByUserId(1L));
        assertEquals(Optional.of(10L), userAccessManager.getAuthorityByUserId(1L));
        assertEquals(Optional.empty(), userAccessManager.getAuthorityByUserId(2L));
    }

    @Test
    public void updatedUserIdsAfterDate() {
        // Users changed after the cut-off map to their role, and user 2 is in the map with a null
        // value because it has no role; with a cut-off of 2020-01-01 no seed user counts as
        // changed.
        Map<Long, Long> expected = new HashMap<Long, Long>();
        expected.put(1L, 10L);
        expected.put(2L, null);
        assertEquals(expected, userAccessDao.getUpdatedUserIds(Timestamp.valueOf("2019-12-31 00:00:00")));
        assertTrue(userAccessDao.getUpdatedUserIds(Timestamp.valueOf("2020-01-01 00:00:00")).isEmpty());
    }

    @Test
    public void revokedRoleIsDroppedOnSync() throws Exception {
        JdbcTemplate jdbc = new JdbcTemplate(dataSource);
        // dateModified is one minute in the future, so user 3 is dated after the seeded users.
        Timestamp later = new Timestamp(System.currentTimeMillis() + 60000);
        jdbc.update("INSERT INTO Users (userId, userName, dateModified) VALUES (3, 'revoked', ?)", later);
        jdbc.update("INSERT INTO UserRoles (userId, roleId) VALUES (3, 30)");
        try {
            // Restarting makes the manager load user 3 with role 30; after the role row is
            // deleted, a second restart drops it and the answer becomes empty.
            restart(userAccessManager);
            assertEquals(Optional.of(30L), userAccessManager.getAuthorityByUserId(3L));
            jdbc.update("DELETE FROM UserRoles WHERE userId = 3");
            restart(userAccessManager);
            assertEquals(Optional.empty(), userAccessManager.getAuthorityByUserId(3L));
        } finally {
            // The cleanup runs even on failure, since a left-over user 3 would also show in the
            // changed-users map of the date test.
            jdbc.update("DELETE FROM UserRoles WHERE userId = 3");
            jdbc.update("DELETE FROM Users WHERE userId = 3");
        }
    }

    /**
     * Stops and restarts a bean through its Spring lifecycle callbacks; the bean must implement
     * both DisposableBean and InitializingBean, or a cast fails.
     */
    private static void restart(Object bean) throws Exception {
        ((DisposableBean) bean).destroy();
        ((InitializingBean) bean).afterPropertiesSet();
    }
}
