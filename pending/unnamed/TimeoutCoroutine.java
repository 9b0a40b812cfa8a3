package unnamed;

/**
 * When run, cancels this coroutine with a TimeoutFailure that names timeMillis.
 */
public final class TimeoutCoroutine extends ScopedCoroutine implements Runnable {
    public final long timeMillis;

    public TimeoutCoroutine(long timeMillis, Continuation2 continuation) {
        super(continuation, continuation.getContext());
        this.timeMillis = timeMillis;
    }

    @Override
    public final String describe() {
        // Appends the limit to the base description, for example "(timeMillis=500)".
        return super.describe() + "(timeMillis=" + this.timeMillis + ")";
    }

    @Override
    public final void run() {
        DelaySupport.resolveDelay(this.delegate);
        cancelCoroutine(new TimeoutFailure("Timed out waiting for " + this.timeMillis + " ms", this));
    }
}
