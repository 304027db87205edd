/*
 * Wraps each StatsCache it is given in a StatsCacheMBean and keeps the wrappers in a list. Nothing
 * here registers them with an MBean server.
 */
package com.dallebex.core.cache;

import java.util.ArrayList;
import java.util.List;

import javax.management.NotCompliantMBeanException;

public class StatsCacheRegister {

    private List<StatsCacheMBean> mBeanList = new ArrayList<StatsCacheMBean>();

    public void registerForMonitor(final StatsCache statsCache)
            throws NotCompliantMBeanException {
        mBeanList.add(new StatsCacheMBean(statsCache));
    }

    public List<StatsCacheMBean> getmBeanList() {
        // Returns the list itself, not a copy.
        return mBeanList;
    }
}
