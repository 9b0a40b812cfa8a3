package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract class FutureHelpers {

    /**
     * True only on the press transition: not pressed before, pressed now.
     */
    public static final boolean isSucceeded(PointerChange change) {
        return !change.previousPressed && change.pressed;
    }

    /**
     * True on release (pressed before, not pressed now) unless the change is already consumed.
     */
    public static final boolean isFailed(PointerChange change) {
        return !change.isConsumed() && change.previousPressed && !change.pressed;
    }

    public static final boolean isCompletedNotCancelled(PointerChange change) {
        // Same release transition, but consumption is not checked.
        return change.previousPressed && !change.pressed;
    }

    public static Object getDone(Future future) throws ExecutionException {
        // The state check fails unless the future is already complete, so the get below cannot
        // block.
        Checks.checkState(future.isDone(), "Future was expected to be done, " + future);
        return getUninterruptibly(future);
    }

    /**
     * Retries get after each interrupt until the future completes. The interrupt flag is restored
     * once, whether get returns or throws.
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

    public static ImmediateResult immediateResult(Object value) {
        if (value == null) {
            return ImmediateResult.NULL;
        }
        return new ImmediateResult(value, 0);
    }

    /**
     * Each long packs two 32-bit halves, x in the high half and y in the low half. Position and
     * padding halves hold float bits, size halves hold ints. Padding applies only when type is 1.
     * Example: width 100 with padding 8 accepts x from -8 to 108.
     */
    public static final boolean isOutOfBounds(PointerChange change, long size, long extendedPadding) {
        boolean isTouch = change.type == 1;
        long position = change.position;
        float x = Float.intBitsToFloat((int) (position >> 32));
        float y = Float.intBitsToFloat((int) (position & 4294967295L));
        float factor = isTouch ? 1.0f : 0.0f;
        float paddingX = Float.intBitsToFloat((int) (extendedPadding >> 32)) * factor;
        float paddingY = Float.intBitsToFloat((int) (extendedPadding & 4294967295L)) * factor;
        return x > ((int) (size >> 32)) + paddingX || x < (-paddingX) || y < (-paddingY) || y > ((int) (size & 4294967295L)) + paddingY;
    }

    /**
     * An input that is already done is returned as is. Otherwise a wrapper gets input's outcome,
     * but cancelling the wrapper does not cancel input.
     */
    public static ListenableResult nonCancellationPropagating(ListenableResult input) {
        input.getClass();
        if (input.isDone()) {
            return input;
        }
        Completer completer = new Completer();
        completer.cancellationFuture = new ResolvableResult();
        SafeResult safeResult = new SafeResult(completer);
        completer.future = safeResult;
        completer.tag = FutureTag.class;
        try {
            setupPropagation(false, input, completer, ExecutorSource.direct());
            // The tag is set only after registration succeeds. A registration exception completes
            // the wrapper with that failure instead.
            completer.tag = "nonCancellationPropagating[" + input + "]";
        } catch (Exception e) {
            safeResult.setFailure(e);
        }
        return safeResult;
    }

    public static final long getRemainingDuration(PointerChange change, boolean ignoreConsumed) {
        long delta = PackedOffset.delta(change.position, change.previousPosition);
        // Consumed changes report 0 unless ignoreConsumed is set.
        if (!ignoreConsumed && change.isConsumed()) {
            return 0L;
        }
        return delta;
    }

    public static void setupPropagation(boolean propagateCancellation, ListenableResult input, Completer completer, InlineExecutor executor) {
        input.getClass();
        completer.getClass();
        executor.getClass();
        CompleterCallback callback = new CompleterCallback(completer, 17);
        input.addListener(new ListenerTask(0, input, callback), executor);
        // Only when requested does cancelling the completer also cancel input.
        if (propagateCancellation) {
            completer.addCancellationListener(new DeferredTask(input, 10), ExecutorSource.direct());
        }
    }

    public static TransformResult transform(ListenableResult input, AsyncFunction function, Executor executor) {
        TransformResult result = new TransformResult(function, input);
        // The result listens on input, so function runs on executor after input completes.
        input.addListener(result, executor);
        return result;
    }
}
