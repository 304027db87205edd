/*
 * Exercises ConfigDao from the Spring context on H2: add, get, update and delete, the ConfigType
 * column, id and column projections, and batch streaming through a process handler. add fills in
 * the generated configId on the passed object, and the later calls in each test are keyed by it.
 */
package com.dallebex.core.dal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.dallebex.batch.AbstractProcessHandler;
import com.dallebex.core.config.Config;
import com.dallebex.core.config.ConfigType;
import com.dallebex.core.search.LikeExpression;
import com.dallebex.core.search.OrderBy;
import com.dallebex.core.search.Pagination;
import com.dallebex.core.search.SearchExpression;
import com.dallebex.core.test.SpringAnnotatedTestCase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.hibernate.criterion.Projections;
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

    /**
     * Builds an unsaved row with value "v1" and env "test"; the key tells the tests' rows apart,
     * and type may be null.
     */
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

        // delete takes an entity, so the row is read again first; get on the removed id then
        // returns null.
        configDao.delete(configDao.get(id));
        assertNull(configDao.get(id));
    }

    @Test
    public void enumColumnRoundTripKeepsNull() {
        // One row with a type and one without, to check both sides of the enum mapping.
        Config system = newConfig("test.enum.system", ConfigType.SYSTEM);
        Config none = newConfig("test.enum.none", null);
        configDao.add(system);
        configDao.add(none);

        assertEquals(ConfigType.SYSTEM, configDao.get(system.getConfigId()).getConfigType());
        // ConfigType is a FallbackEnum: a NULL column must not become its first constant
        assertNull(configDao.get(none.getConfigId()).getConfigType());
    }

    @Test
    public void idsProjectionsAndBatchStreaming() {
        List<Long> ids = new ArrayList<Long>();
        // Three rows sharing the key prefix "test.batch.", their ids kept in insertion order.
        for (String key : new String[] {"test.batch.a", "test.batch.b", "test.batch.c"}) {
            Config config = newConfig(key, ConfigType.SYSTEM);
            configDao.add(config);
            ids.add(config.getConfigId());
        }
        List<SearchExpression> expressions = new ArrayList<SearchExpression>();
        LikeExpression keyPrefix = new LikeExpression("key");
        keyPrefix.setValue("test.batch.");
        expressions.add(keyPrefix);

        // Sorted by configId, the ids come back in the order the rows were added.
        assertEquals(ids, configDao.searchIds(expressions, null, new OrderBy("configId"), Pagination.allRows()));
        // A projection of the key column alone, sorted by key descending, so the first row's only
        // element is "test.batch.c".
        List<Object[]> keys = configDao.searchProjection(expressions, null, Projections.property("key"),
                new OrderBy("key", false), Pagination.allRows());
        assertEquals("test.batch.c", keys.get(0)[0]);

        final List<Integer> batches = new ArrayList<Integer>();
        // With a batch size of 2 the three rows arrive as a batch of 2 and then a batch of 1, and
        // the call returns 3 as the number processed.
        Integer processed = configDao.searchForProcessing(expressions, null, new OrderBy("configId"),
                new AbstractProcessHandler<Config>() {
                    public int getProcessBatchSize() {
                        return 2;
                    }

                    public boolean process(List<Config> records) {
                        batches.add(records.size());
                        return true;
                    }
                });
        assertEquals(Integer.valueOf(3), processed);
        assertEquals(Arrays.asList(2, 1), batches);
    }
}
