package unnamed;

import kotlin.ResultKt;

/** A facade for Kotlin's Result helpers that hand-written coroutine bodies call. */
public final class ResultUtils {
    private ResultUtils() {
    }

    /** Rethrows the failure a coroutine was resumed with; any other value passes. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
