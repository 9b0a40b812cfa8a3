package unnamed;

import androidx.compose.runtime.internal.PlatformOptimizedCancellationException;

/**
 * Exception whose message reports that a coroutine scope left the composition.
 */
public final class ScopeLeftCompositionException extends PlatformOptimizedCancellationException {
    public ScopeLeftCompositionException(int kind) {
        // kind 1 gives the generic message, any other value the rememberCoroutineScope one
        super(kind == 1 ? "The coroutine scope left the composition" : "rememberCoroutineScope left the composition");
    }
}
