package com.dallebex.core.dal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dallebex.core.test.SpringAnnotatedTestCase;
import com.dallebex.core.user.UserAccessManager;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.Optional;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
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

    public UserAccessDaoImplTest() throws Exception {
        super();
    }

    @Test
    public void authorityOfUserWithAndWithoutRole() {
        assertEquals(Long.valueOf(10L), userAccessDao.getAuthorityByUserId(1L));
        assertEquals(Optional.of(10L), userAccessManager.getAuthorityByUserId(1L));
        assertEquals(Optional.empty(), userAccessManager.getAuthorityByUserId(2L));
    }

    @Test
    public void updatedUserIdsAfterDate() {
        assertEquals(Collections.singletonMap(1L, 10L),
                userAccessDao.getUpdatedUserIds(Timestamp.valueOf("2019-12-31 00:00:00")));
        assertTrue(userAccessDao.getUpdatedUserIds(Timestamp.valueOf("2020-01-01 00:00:00")).isEmpty());
    }
}
