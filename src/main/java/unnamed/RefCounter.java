/*
 * An atomic int counter; release decrements it through a field updater, and toString prints the
 * current count.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class RefCounter {

  public static final AtomicIntegerFieldUpdater<RefCounter> COUNT_UPDATER = AtomicIntegerFieldUpdater.newUpdater(RefCounter.class, "count");
  public volatile int count;

  /**
   * Release one
   *
   * @return result
   */
  public final int release() {
    // Starting from the default 0, the first release returns -1.
    return COUNT_UPDATER.decrementAndGet(this);
  }

  @Override
  public final String toString() {
    return String.valueOf(count);
  }
}
