package unnamed;

import java.util.concurrent.Executor;

/**
 * Takes an executor from the pool lazily on the first execute call and keeps it afterwards.
 */
public final class PooledExecutor implements Executor {
  public Executor executor;
  public final ResourcePool executorPool;

  public PooledExecutor(ResourcePool objectPool) {
    Checks.checkNotNull(objectPool, "executorPool");
    this.executorPool = objectPool;
  }

  @Override
  public void execute(Runnable command) {
    Executor executor;
    // The lock covers only the lookup, so concurrent first calls share one pooled executor. The
    // command itself runs outside the lock.
    synchronized (this) {
      if (this.executor == null) {
        Executor pooled = (Executor) ResourceHolder.get((PooledResource) this.executorPool.resource);
        Executor executor2 = this.executor;
        // The pool returning null throws NullPointerException instead of caching null.
        if (pooled == null) {
          throw new NullPointerException(Messages.format("%s.getObject()", executor2));
        }
        this.executor = pooled;
      }
      executor = this.executor;
    }
    executor.execute(command);
  }
}
