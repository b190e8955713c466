/*
 * Keeps an in-memory copy of one value over a backing store that subclasses read, write and evict.
 */
package app.store;

import com.google.common.base.Preconditions;

public abstract class ValueCache implements ValueStore {

  public final Object store;

  public Object cachedValue;

  public ValueCache(Object store) {

    Preconditions.checkNotNull(store, "Store must not be null!");

    this.store = store;
  }

  @Override
  public Object get() {

    // A null cache falls back to read, and a null read is not remembered, so the next get reads
    // again.
    Object storeValue = cachedValue;

    if (storeValue == null) {
      storeValue = read(store);
    }

    cachedValue = storeValue;

    return storeValue;
  }

  @Override
  public void set(Object value) {

    cachedValue = value;
    // The cache is updated before the write, so a failed write leaves the new value in memory.
    write(store, value);
  }

  @Override
  public void remove() {

    cachedValue = null;
    evict(store);
  }
}
