/*
 * Coroutine scope that, when run, cancels itself with a timeout exception naming its limit. Its
 * debug name carries the limit as well.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.TimeoutCancellationException;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class TimeoutCoroutine extends ScopeCoroutine implements Runnable {
    public final long timeMillis;

    public TimeoutCoroutine(long timeMillis, Continuation continuation) {
        super(continuation.getContext(), continuation);
        this.timeMillis = timeMillis;
    }

    public final String describe() {
        // Calls the parent's nameString rather than the override, so describe and nameString do
        // not call each other endlessly.
        return super.nameString$kotlinx_coroutines_core() + "(timeMillis=" + this.timeMillis + ")";
    }

    @Override
    public final void run() {
        DelayKt.getDelay(this.uCont.getContext());
        // The message carries the limit, for example "Timed out waiting for 500 ms" for a limit of
        // 500.
        cancelCoroutine(new TimeoutCancellationException("Timed out waiting for " + this.timeMillis + " ms", this));
    }

    // The coroutine's debug name, as kotlinx-coroutines' own TimeoutCoroutine gives it.
    @Override
    public String nameString$kotlinx_coroutines_core() {
        return describe();
    }
}
