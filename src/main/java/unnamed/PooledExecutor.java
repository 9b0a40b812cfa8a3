/*
 * Executor that gets a real executor from an ObjectPool on the first execute call and forwards
 * each command to it. Lookup and caching happen under this object's lock, so concurrent first
 * calls share one fetched executor, while the command itself runs outside the lock.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import io.grpc.internal.ObjectPool;
import java.util.concurrent.Executor;

public final class PooledExecutor implements Executor {
  public Executor executor;
  public final ObjectPool executorPool;

  public PooledExecutor(ObjectPool objectPool) {
    Checks.checkNotNull(objectPool, "executorPool");
    this.executorPool = objectPool;
  }

  @Override
  public void execute(Runnable command) {
    Executor executor;
    synchronized (this) {
      if (this.executor == null) {
        Executor pooled = (Executor) this.executorPool.getObject();
        if (pooled == null) {
          // A null from the pool fails at once with a message built from the pool's string form
          // followed by .getObject().
          throw new NullPointerException(Messages.format("%s.getObject()", this.executorPool));
        }
        this.executor = pooled;
      }
      executor = this.executor;
    }
    executor.execute(command);
  }

  /** Guava's null check (Preconditions.checkNotNull). */
  static final class Checks {
    static Object checkNotNull(Object reference, Object name) {
      return Preconditions.checkNotNull(reference, name);
    }
  }

  /** Guava's message format (Strings.lenientFormat). */
  static final class Messages {
    static String format(String template, Object... args) {
      return Strings.lenientFormat(template, args);
    }
  }
}
