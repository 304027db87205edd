package com.dallebex.core.byteUtil;

import java.nio.ByteBuffer;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Fixed-capacity byte store that keeps the newest bytes: a push that does not fit drops bytes from
 * the front of the backing array.
 */
public class CircularByteBuffer {
	private boolean incremental = false;
	private boolean overflowCheck = false;
	private ByteBuffer buffer = null;
	private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

	public CircularByteBuffer(int capacity, boolean _incremental,
							boolean _overflowCheck) {
		this.incremental = _incremental;
		this.allocate(capacity);
		this.overflowCheck = _overflowCheck;
	}

	private void allocate(int capacity) {
		this.buffer = ByteBuffer.allocate(capacity);
	}

	public void push(byte[] data) {
		lock.writeLock().lock();
		try {
			if (this.buffer.remaining() >= data.length) {
				this.buffer.put(data);
			} else if (this.buffer.capacity() < data.length) {
				if (this.incremental) {
					this.resize(this.buffer.capacity()
								+ (data.length - this.buffer.remaining()));
					this.buffer.put(data);
					return;
				} else if (this.overflowCheck) {
					System.out.println("Overflow Error!!");
					this.buffer.clear();
				} else {
					this.buffer.clear();
				}
				// Copies the last capacity() bytes of data; for capacity 4 and a 10-byte array
				// that is offsets 6 through 9.
				this.buffer.put(data, data.length - this.buffer.capacity(),
								this.buffer.capacity());
			} else {
				// Data fits in capacity but not in the space left: the oldest bytes that overflow are
				// discarded and data is written at the end, leaving the buffer full. Capacity 8
				// holding 6, data 3: bytes 1..5 move to 0..4, and data fills 5..7.
				int overflow = data.length - this.buffer.remaining();
				this.buffer.flip();
				this.buffer.position(overflow);
				this.buffer.compact();
				this.buffer.put(data);
			}
		} finally {
			lock.writeLock().unlock();
		}
	}

	public byte[] pop() {
		return array(true);
	}

	public byte[] array() {
		return array(false);
	}

	private byte[] array(boolean clear) {
		byte[] result = null;
		Lock held = clear ? lock.writeLock() : lock.readLock();
		held.lock();
		try {
			if (this.buffer.remaining() > 0) {
				result = new byte[this.buffer.position()];
				for (int i = 0; i < result.length; i++) {
					result[i] = this.buffer.get(i);
				}
			} else {
				// A full buffer returns a copy of its backing array, so later pushes do not
				// change the returned array.
				result = this.buffer.array().clone();
			}
			if (clear) {
				this.buffer.clear();
			}
		} finally {
			held.unlock();
		}
		return result;
	}

	public int remaining() {
		return this.buffer.remaining();
	}

	public void clear() {
		lock.writeLock().lock();
		try {
			this.buffer.clear();
		} finally {
			lock.writeLock().unlock();
		}
	}

	public void resize(int capacity) {
		lock.writeLock().lock();
		try {
			if (capacity > this.buffer.capacity()) {
				// Holding the write lock, this thread may still take the write lock again in array()
				// and in push(), because the lock is reentrant.
				byte[] data = this.array(true);
				this.allocate(capacity);
				this.push(data);
			}
		} finally {
			lock.writeLock().unlock();
		}
	}

	public int getCapacity() {
		return this.buffer.capacity();
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		this.buffer.clear();
		this.buffer = null;
		while (lock.getWriteHoldCount() > 0) {
			lock.writeLock().unlock();
		}
		while (lock.getReadHoldCount() > 0) {
			lock.readLock().unlock();
		}
		lock = null;
	}
}
