package unnamed;

import androidx.concurrent.futures.AbstractResolvableFuture;
import java.lang.ref.WeakReference;

public final class CompleterTagString extends AbstractResolvableFuture {
    public final CompleterBackedFuture completerRef;

    public CompleterTagString(CompleterBackedFuture future) {
        this.completerRef = future;
    }

    @Override // androidx.concurrent.futures.AbstractResolvableFuture
    public final String pendingToString() {
        // A null result means the completer is no longer reachable, which the message reports.
        FutureCompleter completer = (FutureCompleter) this.completerRef.completerReference.get();
        if (completer == null) {
            return "Completer object has been garbage collected, future will fail soon";
        }
        // Otherwise the pending text is the completer's tag in brackets.
        return "tag=[" + completer.tag + "]";
    }

    /**
     * The future a CallbackToFutureAdapter hands out (its SafeFuture, package-private there): it
     * reaches its completer only weakly.
     */
    public static final class CompleterBackedFuture {
        public final WeakReference completerReference;

        public CompleterBackedFuture(FutureCompleter completer) {
            this.completerReference = new WeakReference(completer);
        }
    }

    /** The completer side of such a future (CallbackToFutureAdapter.Completer): its tag. */
    public static final class FutureCompleter {
        public Object tag;
    }
}
