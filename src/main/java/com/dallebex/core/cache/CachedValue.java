/*
 * Computes a value lazily and at most once until expired. getValue runs populate under the lock
 * when no value is held, and populate is expected to store its result through setValue. If
 * populate throws, the flag stays false and the next read retries.
 */
package com.dallebex.core.cache;

public abstract class CachedValue<T> {

  private T value;
  private volatile boolean populated;

  public abstract void populate();

  public synchronized void expire() {
     populated = false;
  }

  public T getValue() {
    if (!populated) {
      refresh();
    }
    return value;
  }

  public void setValue(T value) {
     this.value = value;
  }

  /**
   * The flag is checked again under the lock so that only one of several racing readers runs
   * populate.
   */
  private synchronized void refresh() {
    if (!populated) {
        populate();
        populated = true;
    }
  }
  
}
