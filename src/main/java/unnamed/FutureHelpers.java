/*
 * Combines pointer-change helpers with future utilities. The pointer helpers read pressed flags
 * and positions that pack two floats into one long. On the future side, a ListenerTask waits for
 * the input and hands its outcome to a CompleterCallback, which completes the Completer's
 * SafeResult. Cancelling a SafeResult completes the Completer's cancellation future, whose
 * listeners may cancel the input in turn. TransformResult takes the same listener route but passes
 * the value through an AsyncFunction first.
 */
package unnamed;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.concurrent.futures.AbstractResolvableFuture;
import androidx.core.util.Preconditions;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract class FutureHelpers {

    /**
     * True only for the change in which the pointer goes from up to down; consumption is not
     * checked.
     */
    public static final boolean changedToDown(PointerChange change) {
        return !change.previousPressed && change.pressed;
    }

    /**
     * Like changedToUpIgnoreConsumed, except that a consumed change never counts as a release.
     */
    public static final boolean changedToUp(PointerChange change) {
        return !change.isConsumed() && change.previousPressed && !change.pressed;
    }

    public static final boolean changedToUpIgnoreConsumed(PointerChange change) {
        return change.previousPressed && !change.pressed;
    }

    /**
     * Throws IllegalStateException through the precondition check if the future is not done, so it
     * never blocks; otherwise it reads the result as getUninterruptibly does.
     */
    public static Object getDone(Future future) throws ExecutionException {
        Checks.checkState(future.isDone(), "Future was expected to be done, " + future);
        return getUninterruptibly(future);
    }

    /**
     * Calls get again after each interrupt instead of giving up. Before returning or rethrowing,
     * it restores the thread's interrupt flag so callers still see the interrupt. Failures from
     * get, such as ExecutionException, pass through unchanged.
     */
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;
        while (true) {
            Object result;
            try {
                result = future.get();
            } catch (InterruptedException ignored) {
                interrupted = true;
                continue;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            return result;
        }
    }

    /**
     * A null value always yields the shared NULL instance instead of a new future.
     */
    public static ImmediateResult immediateResult(Object value) {
        if (value == null) {
            return ImmediateResult.NULL;
        }
        return new ImmediateResult(value, 0);
    }

    /**
     * x and y come from the high and low 32 bits of each packed long; size halves are read as
     * ints, and position and padding halves as float bits. Padding counts only when type is 1 and
     * is multiplied by 0 otherwise. Example: with size 100 by 50 and padding 10 by 10, a point at
     * x 105 is inside for type 1 but out of bounds for any other type.
     */
    public static final boolean isOutOfBounds(PointerChange change, long size, long extendedPadding) {
        boolean isTouch = change.type == 1;
        long position = change.position;
        float x = Float.intBitsToFloat((int) (position >> 32));
        float y = Float.intBitsToFloat((int) (position & 4294967295L));
        float factor = isTouch ? 1.0f : 0.0f;
        float paddingX = Float.intBitsToFloat((int) (extendedPadding >> 32)) * factor;
        float paddingY = Float.intBitsToFloat((int) (extendedPadding & 4294967295L)) * factor;
        // The comparisons are strict, so a point lying exactly on an edge is not out of bounds.
        return x > ((int) (size >> 32)) + paddingX || x < (-paddingX) || y < (-paddingY) || y > ((int) (size & 4294967295L)) + paddingY;
    }

    /**
     * A done input is returned as is. Otherwise the returned wrapper mirrors the input's outcome,
     * but cancelling the wrapper is not passed back to the input, because setupPropagation gets
     * false.
     */
    public static ListenableFuture nonCancellationPropagating(ListenableFuture input) {
        input.getClass();
        if (input.isDone()) {
            return input;
        }
        Completer completer = new Completer();
        completer.cancellationFuture = new ResolvableResult();
        SafeResult safeResult = new SafeResult(completer);
        completer.future = safeResult;
        // This placeholder tag stays in place until setup succeeds; the wrapper's toString shows
        // whichever tag is current.
        completer.tag = FutureTag.class;
        try {
            setupPropagation(false, input, completer, ExecutorSource.direct());
            completer.tag = "nonCancellationPropagating[" + input + "]";
        } catch (Exception e) {
            // An exception while attaching the listener fails the wrapper instead of escaping to
            // the caller.
            safeResult.setFailure(e);
        }
        return safeResult;
    }

    /**
     * The delta is computed first, and a consumed change reports 0 unless ignoreConsumed is set.
     * Example: moving from (10, 20) to (13, 18) gives a packed delta of (3, -2).
     */
    public static final long positionChangeInternal(PointerChange change, boolean ignoreConsumed) {
        long delta = PackedOffset.delta(change.position, change.previousPosition);
        if (!ignoreConsumed && change.isConsumed()) {
            return 0L;
        }
        return delta;
    }

    /**
     * Null arguments fail up front. Once input is done, the listener runs on executor and copies
     * its value, failure or cancellation to the completer. With propagateCancellation, cancelling
     * the completer's future also cancels input, with interruption, through the cancellation
     * future.
     */
    public static void setupPropagation(boolean propagateCancellation, ListenableFuture input, Completer completer, Executor executor) {
        input.getClass();
        completer.getClass();
        executor.getClass();
        CompleterCallback callback = new CompleterCallback(completer, 17);
        input.addListener(new ListenerTask(0, input, callback), executor);
        if (propagateCancellation) {
            completer.addCancellationListener(new DeferredTask(input, 10), ExecutorSource.direct());
        }
    }

    /**
     * The returned future is itself the listener, so its work starts only after input is done, and
     * it runs on executor.
     */
    public static TransformResult transform(ListenableFuture input, AsyncFunction function, Executor executor) {
        TransformResult result = new TransformResult(function, input);
        input.addListener(result, executor);
        return result;
    }

    /** androidx.core's state check. */
    static final class Checks {
        static void checkState(boolean expression, String message) {
            Preconditions.checkState(expression, message);
        }
    }

    /** Offsets packed as in compose-ui's Offset: the difference of two positions, per half. */
    static final class PackedOffset {
        static long delta(long position, long previous) {
            float x = Float.intBitsToFloat((int) (position >> 32)) - Float.intBitsToFloat((int) (previous >> 32));
            float y = Float.intBitsToFloat((int) (position & 4294967295L)) - Float.intBitsToFloat((int) (previous & 4294967295L));
            // The low half is masked so that the sign bits of a negative y cannot spill into the x
            // half.
            return (((long) Float.floatToRawIntBits(x)) << 32) | (Float.floatToRawIntBits(y) & 4294967295L);
        }
    }

    /** CameraX's direct executor. */
    static final class ExecutorSource {
        static Executor direct() {
            return CameraXExecutors.directExecutor();
        }
    }

    /** A future that is done from the start (camera-core's package-private ImmediateSuccessfulFuture). */
    public static final class ImmediateResult extends AbstractResolvableFuture<Object> {
        static final ImmediateResult NULL = new ImmediateResult(null, 0);

        /**
         * The value is set during construction, so the future is already done when anyone receives
         * it; the second argument is not stored.
         */
        ImmediateResult(Object value, int kind) {
            set(value);
        }
    }

    /** A future that its owner completes (androidx.concurrent's ResolvableFuture, built with new). */
    static final class ResolvableResult extends AbstractResolvableFuture<Object> {
        boolean complete(Object value) {
            return set(value);
        }
    }

    /** The wrapper future a Completer resolves (CallbackToFutureAdapter's package-private SafeFuture). */
    static final class SafeResult extends AbstractResolvableFuture<Object> {
        final Completer completer;

        SafeResult(Completer completer) {
            this.completer = completer;
        }

        boolean setResult(Object value) {
            return set(value);
        }

        boolean setFailure(Throwable failure) {
            return setException(failure);
        }

        @Override
        protected void afterDone() {
            // Cancelling the wrapper completes the cancellation future, which runs the
            // cancellation listeners.
            if (isCancelled() && completer.cancellationFuture != null) {
                completer.cancellationFuture.complete(null);
            }
        }

        @Override
        public String toString() {
            return "SafeResult@" + Integer.toHexString(hashCode()) + "[" + completer.tag + "]";
        }
    }

    /** CallbackToFutureAdapter.Completer with the fields its package sets directly. */
    static final class Completer {
        Object tag;
        SafeResult future;
        ResolvableResult cancellationFuture;

        /**
         * Each completion returns false when no future is attached or the future is already done,
         * so only the first of set, setException and setCancelled takes effect.
         */
        boolean set(Object value) {
            return future != null && future.setResult(value);
        }

        boolean setException(Throwable failure) {
            return future != null && future.setFailure(failure);
        }

        boolean setCancelled() {
            return future != null && future.cancel(true);
        }

        /**
         * These listeners run when the cancellation future completes, which SafeResult.afterDone
         * does only after the wrapper is cancelled.
         */
        void addCancellationListener(Runnable runnable, Executor executor) {
            if (cancellationFuture != null) {
                cancellationFuture.addListener(runnable, executor);
            }
        }
    }

    /** Placeholder tag of a Completer until its real tag is known. */
    static final class FutureTag {
    }

    /** Hands the outcome of a done future to the completer (camera-core Futures' propagation callback). */
    static final class CompleterCallback {
        final Completer completer;

        CompleterCallback(Completer completer, int kind) {
            this.completer = completer;
        }

        void onSuccess(Object value) {
            completer.set(value);
        }

        void onFailure(Throwable failure) {
            // A CancellationException becomes a cancellation of the wrapper rather than a failure.
            if (failure instanceof java.util.concurrent.CancellationException) {
                completer.setCancelled();
            } else {
                completer.setException(failure);
            }
        }
    }

    /** Runs when the input is done and passes its value or failure on (Futures.CallbackListener). */
    static final class ListenerTask implements Runnable {
        final Future input;
        final CompleterCallback callback;

        ListenerTask(int kind, Future input, CompleterCallback callback) {
            this.input = input;
            this.callback = callback;
        }

        @Override
        public void run() {
            Object value;
            try {
                value = getDone(input);
            } catch (ExecutionException e) {
                // The ExecutionException is unwrapped so the completer sees the original cause.
                callback.onFailure(e.getCause());
                return;
            } catch (RuntimeException | Error e) {
                // Unchecked failures, including the CancellationException from a cancelled input,
                // are passed on as they are.
                callback.onFailure(e);
                return;
            }
            callback.onSuccess(value);
        }
    }

    /** Cancels the input when the completer is cancelled. */
    static final class DeferredTask implements Runnable {
        final Future input;

        DeferredTask(Future input, int kind) {
            this.input = input;
        }

        @Override
        public void run() {
            input.cancel(true);
        }
    }

    /**
     * camera-core's ChainingListenableFuture: once the input is done, applies the function to its
     * value and takes on the outcome of the future the function returns.
     */
    public static final class TransformResult extends AbstractResolvableFuture<Object> implements Runnable {
        final AsyncFunction function;
        final ListenableFuture input;

        TransformResult(AsyncFunction function, ListenableFuture input) {
            this.function = function;
            this.input = input;
        }

        @Override
        public void run() {
            try {
                // setFuture ties this future's outcome to the future that the function returns.
                setFuture(function.apply(getUninterruptibly(input)));
            } catch (ExecutionException e) {
                setException(e.getCause());
            } catch (Throwable t) {
                // When the input was cancelled, a throwable such as the CancellationException from
                // its get cancels this future without interruption; any other throwable becomes
                // this future's failure.
                if (input.isCancelled()) {
                    cancel(false);
                } else {
                    setException(t);
                }
            }
        }
    }
}
