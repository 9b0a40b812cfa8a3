/*
 * Base for coroutine dispatchers that sit in a coroutine context under the ContinuationInterceptor
 * key. Subclasses supply dispatch, while the base answers context lookups and removals for both
 * the plain key and the polymorphic KEY. limitedParallelism wraps any dispatcher in
 * LimitedContext, which sends tasks through one shared queue. That queue is drained by at most the
 * given number of workers, which run on the wrapped dispatcher.
 */
package unnamed;

import java.util.ArrayDeque;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.AbstractCoroutineContextKey;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.DebugStringsKt;
import kotlinx.coroutines.internal.LimitedDispatcherKt;

public abstract class DispatchedContext extends AbstractCoroutineContextElement implements CoroutineContext.Element {
    /**
     * Polymorphic key based on ContinuationInterceptor.Key. Its cast function makes lookups by
     * this key find only DispatchedContext elements.
     */
    public static final AbstractCoroutineContextKey KEY = new AbstractCoroutineContextKey(ContinuationInterceptor.Key, new KeyCast()) { };

    public DispatchedContext() {
        super(ContinuationInterceptor.Key);
    }

    /**
     * For a polymorphic key, the element is returned only if the key covers this element's key and
     * the cast succeeds. For a plain key, only ContinuationInterceptor.Key itself matches.
     * Example: get(KEY) and get(ContinuationInterceptor.Key) both return this, and any other key
     * gives null.
     */
    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key requested) {
        requested.getClass();
        if (requested instanceof AbstractCoroutineContextKey) {
            AbstractCoroutineContextKey elementKey = (AbstractCoroutineContextKey) requested;
            CoroutineContext.Key ownKey = getKey();
            if (elementKey.isSubKey$kotlin_stdlib(ownKey)) {
                CoroutineContext.Element element = elementKey.tryCast$kotlin_stdlib(this);
                if (element instanceof CoroutineContext.Element) {
                    return element;
                }
                return null;
            }
            return null;
        } else if (ContinuationInterceptor.Key == requested) {
            return this;
        } else {
            return null;
        }
    }

    /**
     * Mirrors get: returns the empty context when this element matches the key and this element
     * unchanged otherwise, so removing an unrelated key never drops the dispatcher.
     */
    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key requested) {
        CoroutineContext result;
        requested.getClass();
        if (requested instanceof AbstractCoroutineContextKey) {
            AbstractCoroutineContextKey elementKey = (AbstractCoroutineContextKey) requested;
            CoroutineContext.Key ownKey = getKey();
            if (elementKey.isSubKey$kotlin_stdlib(ownKey)) {
                return elementKey.tryCast$kotlin_stdlib(this) != null ? EmptyCoroutineContext.INSTANCE : this;
            }
            return this;
        } else if (ContinuationInterceptor.Key != requested) {
            return this;
        } else {
            result = EmptyCoroutineContext.INSTANCE;
            return result;
        }
    }

    public abstract void dispatch(CoroutineContext context, Runnable runnable);

    public void dispatchYield(CoroutineContext context, Runnable runnable) {
        dispatch(context, runnable);
    }

    /**
     * Every dispatcher asks to dispatch except an UnconfinedContext.
     */
    public boolean isDispatchNeeded(CoroutineContext context) {
        return !(this instanceof UnconfinedContext);
    }

    /**
     * The wrapper runs its workers on this dispatcher rather than on threads of its own.
     */
    public DispatchedContext limitedParallelism(int parallelism, String name) {
        LimitedDispatcherKt.checkParallelism(parallelism);
        return new LimitedContext(this, parallelism, name);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '@' + DebugStringsKt.getHexAddress(this);
    }

    /** KEY's safe cast: the element as a DispatchedContext, or null. */
    static final class KeyCast implements Function1<CoroutineContext.Element, DispatchedContext> {
        @Override
        public DispatchedContext invoke(CoroutineContext.Element element) {
            return element instanceof DispatchedContext ? (DispatchedContext) element : null;
        }
    }

    /** The dispatcher that runs everything in place (kotlinx-coroutines' Dispatchers.Unconfined). */
    public abstract static class UnconfinedContext extends DispatchedContext {
    }

    /**
     * Runs at most parallelism tasks at a time on dispatcher; the rest wait in a queue
     * (kotlinx-coroutines' LimitedDispatcher).
     */
    static final class LimitedContext extends DispatchedContext {
        final DispatchedContext dispatcher;
        final int parallelism;
        final String name;
        /**
         * Pending tasks; the deque is also the lock that guards runningWorkers, so both always
         * change together.
         */
        private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
        private int runningWorkers;

        LimitedContext(DispatchedContext dispatcher, int parallelism, String name) {
            this.dispatcher = dispatcher;
            this.parallelism = parallelism;
            this.name = name;
        }

        /**
         * Every task is queued first, and a new worker starts only while fewer than parallelism
         * are running. Example with parallelism 2: the first two calls each start a worker, and
         * the third only queues and is picked up by a running worker.
         */
        @Override
        public void dispatch(CoroutineContext context, Runnable runnable) {
            synchronized (queue) {
                queue.add(runnable);
                if (runningWorkers >= parallelism) {
                    return;
                }
                runningWorkers++;
            }
            // Called outside the lock, so a wrapped dispatcher that runs work inline never does so
            // while holding the queue lock.
            dispatcher.dispatch(this, this::runQueued);
        }

        /**
         * The worker count drops in the same locked block that finds the queue empty. A task
         * queued right after that is therefore seen by dispatch as needing a new worker and is not
         * stranded.
         */
        private void runQueued() {
            while (true) {
                Runnable task;
                synchronized (queue) {
                    task = queue.poll();
                    if (task == null) {
                        runningWorkers--;
                        return;
                    }
                }
                // Runs outside the lock, so up to parallelism tasks can run at once without
                // blocking dispatch.
                task.run();
            }
        }

        @Override
        public String toString() {
            return name != null ? name : dispatcher + ".limitedParallelism(" + parallelism + ")";
        }
    }
}
