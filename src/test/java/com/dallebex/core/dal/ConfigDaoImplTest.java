package com.dallebex.core.dal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.dallebex.core.config.Config;
import com.dallebex.core.config.ConfigType;
import com.dallebex.core.test.SpringAnnotatedTestCase;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;

/**
 * Config through the program's ConfigDao bean on H2.
 */
@ContextConfiguration(locations = "classpath:spring/core-context.xml")
public class ConfigDaoImplTest extends SpringAnnotatedTestCase {

    @Autowired
    private ConfigDao configDao;

    public ConfigDaoImplTest() throws Exception {
        super();
    }

    private Config newConfig(String key, ConfigType type) {
        Config config = new Config();
        config.setKey(key);
        config.setValue("v1");
        config.setEnv("test");
        config.setConfigType(type);
        return config;
    }

    @Test
    public void crudThroughDao() {
        Config config = newConfig("test.crud", ConfigType.APPLICATION);
        configDao.add(config);
        Long id = config.getConfigId();
        assertNotNull(id);

        Config stored = configDao.get(id);
        assertEquals("test.crud", stored.getKey());
        assertEquals("v1", stored.getValue());
        assertNotNull("stamped by HibernateInterceptor", stored.getDateAdded());

        stored.setValue("v2");
        configDao.update(stored);
        assertEquals("v2", configDao.get(id).getValue());

        configDao.delete(configDao.get(id));
        assertNull(configDao.get(id));
    }

    @Test
    public void enumColumnRoundTripKeepsNull() {
        Config system = newConfig("test.enum.system", ConfigType.SYSTEM);
        Config none = newConfig("test.enum.none", null);
        configDao.add(system);
        configDao.add(none);

        assertEquals(ConfigType.SYSTEM, configDao.get(system.getConfigId()).getConfigType());
        // ConfigType is a FallbackEnum: a NULL column must not become its first constant
        assertNull(configDao.get(none.getConfigId()).getConfigType());
    }
}
