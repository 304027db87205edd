/*
 * Generic pool of connections of type C, kept between a minimum and a maximum size, with
 * subclasses supplying creation, preparation and closing. Idle connections wait in a bounded
 * queue, and borrowed ones sit in a map with their borrow time. poolSize counts connections that
 * exist or are being built, and it grows by increment-then-check against the maximum. init
 * pre-fills the minimum, getConnection and returnConnection move connections between the two
 * collections, and cleanUpUsedQueue closes connections held too long and refills to the minimum.
 */
package com.dallebex.core.connection;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.log4j.Logger;

public abstract class ResizableConnctionPool<C> {
	private static final Logger log = Logger
			.getLogger(ResizableConnctionPool.class);
	private AtomicInteger poolSize = new AtomicInteger(0);
	/**
	 * Counts threads that have reserved a poolSize slot but not yet finished creating the
	 * connection, so the leak check in cleanUpUsedQueue leaves poolSize alone while a build is in
	 * progress.
	 */
	private AtomicInteger reservedSlots = new AtomicInteger(0);

	private int poolMaxSize;
	private int poolMinSize;
	private int timeout;
	private String poolName;

	private ArrayBlockingQueue<C> freeConnections;
	/**
	 * Accessed under lock. Insertion order means the first entry is normally the oldest borrow.
	 */
	private LinkedHashMap<C, Long> busyConnections;

	private final ReentrantLock lock = new ReentrantLock();

	public ResizableConnctionPool(int poolMinSize, int poolMaxSize,
			int timeout, String poolName) {
		this.poolMaxSize = poolMaxSize;
		this.poolMinSize = poolMinSize;
		this.timeout = timeout;
		this.poolName = poolName;
		freeConnections = new ArrayBlockingQueue<C>(poolMaxSize);
		busyConnections = new LinkedHashMap<C, Long>(poolMinSize);
	}

	/**
	 * Connections that fail to create are logged and skipped, so the pool can start below
	 * poolMinSize.
	 */
	public void init() {
		for (int i = 0; i < poolMinSize; i++) {
			try {
				C conn = createNewConnection();
				freeConnections.put(conn);
				poolSize.incrementAndGet();
			} catch (Exception e) {
				log.error("cannot create connection", e);
			}
		}
	}

	public C getConnection() {
		C conn = null;
		try {
			// Waits up to timeout milliseconds for an idle connection. A null result means none
			// came free, and the pool tries to grow below.
			conn = freeConnections.poll(timeout, TimeUnit.MILLISECONDS);
			if (conn != null) {
				prepareForUse(conn);
				lock.lock();
				busyConnections.put(conn, new Date().getTime());
				lock.unlock();
			}
		} catch (InterruptedException e) {
			log.info("thread interrupted when waiting for conn", e);
		} catch (ConnectionInvalidException e) {
			// A stale idle connection is closed and replaced one for one, so poolSize is
			// unchanged. If the replacement fails, its slot is released and null is returned.
			log.info("OK to ignore, previous connection is invalid, creating new one");
			try {
				closeConnection(conn);
				conn = createNewConnection();
				lock.lock();
				busyConnections.put(conn, new Date().getTime());
				lock.unlock();
			} catch (NewConnectionFailedException e1) {
				poolSize.decrementAndGet();
				log.error("unable to create connection=", e1);
				return null;
			}
		}

		if (conn == null) {
			reservedSlots.incrementAndGet();
			// The slot is taken first and then checked. With poolMaxSize 10 and poolSize 10, size
			// becomes 11, the decrementAndGet inside the log message restores 10, and null is
			// returned.
			int size = poolSize.incrementAndGet();
			if (size > poolMaxSize) {
				log.error("reached max pool size, size=" + size + " "
						+ poolSize.decrementAndGet());
				reservedSlots.decrementAndGet();
			} else {
				try {
					conn = createNewConnection();
					lock.lock();
					busyConnections.put(conn, new Date().getTime());
					reservedSlots.decrementAndGet();
					lock.unlock();
				} catch (Exception e) {
					log.error("unable to create connection=", e);
					poolSize.decrementAndGet();
					reservedSlots.decrementAndGet();
					return null;
				}
			}
		}

		return conn;
	}

	public void returnConnection(C conn) {
		try {
			lock.lock();
			Long timeStamp = busyConnections.remove(conn);
			lock.unlock();

			// A missing entry means cleanUpUsedQueue already removed and closed this connection,
			// so it must not go back into the free queue.
			if (timeStamp == null) {
				log.warn("took too long to return conn to pool");
				return;
			}
			prepareForReturn(conn);
			freeConnections.put(conn);
		} catch (Exception e) {
			// Preparation for return failed, so the connection is dropped. A fresh one is created
			// only if the pool fell below its minimum or has no idle connection left.
			log.warn("Cannot reset connction, won't put it back to pool", e);
			closeConnection(conn);

			int size = poolSize.decrementAndGet();
			if (size < poolMinSize || freeConnections.size() <= 0) {
				reservedSlots.incrementAndGet();
				size = poolSize.incrementAndGet();
				if (size > poolMaxSize) {
					poolSize.decrementAndGet();
					reservedSlots.decrementAndGet();
					return;
				}

				try {
					conn = createNewConnection();
					freeConnections.put(conn);
				} catch (Exception e1) {
					poolSize.decrementAndGet();
					log.error("unable to create connction", e1);
					
				}
				reservedSlots.decrementAndGet();
			}
		}
	}

	/**
	 * resetDelay is in milliseconds and is compared against the borrow times taken from
	 * Date.getTime.
	 */
	public void cleanUpUsedQueue(long resetDelay) {

		Date date = new Date();
		lock.lock();
		// Only the oldest entry is checked before scanning; if it is newer than the cutoff,
		// nothing is scanned. For example, now 1000000 and resetDelay 60000 give a cutoff of
		// 940000, so a connection borrowed at 930000 is closed.
		if (busyConnections.values().size() > 0
				&& (Long) busyConnections.values().toArray()[0] < (date
						.getTime() - resetDelay)) {

			Set<C> keySets = busyConnections.keySet();
			// Matches are collected first and removed afterwards, because removing from
			// busyConnections while iterating its key set would throw
			// ConcurrentModificationException.
			List<C> conns = new ArrayList<C>();

			for (C conn : keySets) {
				if (busyConnections.get(conn) < (date.getTime() - resetDelay)) {
					conns.add(conn);
				}
			}
			log.warn("Found old client number=" + conns.size());

			for (C conn : conns) {
				try {
					closeConnection(conn);
				} catch (Exception e) {
					log.debug("ignorable exception", e);
				}
				busyConnections.remove(conn);
				poolSize.decrementAndGet();
			}
		}

		log.info(poolName + ": busy=" + busyConnections.size() + ", free="
				+ freeConnections.size() + ", poolsize=" + poolSize);

		// With nothing held and no slot reserved, any nonzero poolSize is a lost count, so it is
		// zeroed.
		if ((busyConnections.size() + freeConnections.size()) == 0
				&& reservedSlots.get() == 0) {
			log.error("connection pool has leak, reset the pool size to 0");
			poolSize.set(0);
		}
		lock.unlock();

		// do queue resize here
		int currentPoolSize = poolSize.get();
		// The shortfall comes from a single snapshot. With poolMinSize 5 and poolSize 3, two
		// creations are tried, each reserving its slot and stopping at the maximum.
		for (int i = 0; i < this.poolMinSize - currentPoolSize; i++) {
			int size = poolSize.incrementAndGet();
			if (size > poolMaxSize) {
				poolSize.decrementAndGet();
				return;
			}

			try {
				C conn = createNewConnection();
				freeConnections.put(conn);
			} catch (Exception e) {
				poolSize.decrementAndGet();
				log.error("unable to create connection", e);
			}
		}
	}

	public String getStats() {
		return "ResizableConnectionPool{" + "poolSize=" + poolSize.get()
				+ ", poolMaxSize=" + poolMaxSize + ", poolMinSize="
				+ poolMinSize + ", availableClientsSize="
				+ freeConnections.size() + ", usedClientsSize="
				+ busyConnections.size() + '}';
	}

	protected abstract C createNewConnection()
			throws NewConnectionFailedException;

	protected abstract C prepareForReturn(C conn)
			throws ConnectionInvalidException;

	protected abstract C prepareForUse(C conn) throws ConnectionInvalidException;

	protected abstract void closeConnection(C c);

	public AtomicInteger getPoolSize() {
		return poolSize;
	}

	public int getPoolMaxSize() {
		return poolMaxSize;
	}

	public int getPoolMinSize() {
		return poolMinSize;
	}

	public int getFreeConnectionNumber() {
		return freeConnections.size();
	}

	public int getBusyConnectionNumber() {
		return busyConnections.size();
	}

	@Override
	protected void finalize() {
		log.info("release connections of " + this.getClass().getName()
				+ ", before clean up stats=" + this.getStats());
		// Closes idle connections and then borrowed ones, decrementing poolSize for each.
		while (freeConnections.size() > 0) {
			closeConnection(freeConnections.poll());
			poolSize.decrementAndGet();
		}
		for (C conn : busyConnections.keySet()) {
			closeConnection(conn);
			poolSize.decrementAndGet();
		}
		log.info("release connections of " + this.getClass().getName()
				+ ", after clean up stats=" + this.getStats());
	}
}
