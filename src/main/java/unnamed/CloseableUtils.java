package unnamed;

import java.io.Closeable;

import kotlin.io.CloseableKt;

/** The tree's name for Kotlin's use-block helpers. */
public final class CloseableUtils {
    private CloseableUtils() {
    }

    /** Closes closeable after a failure; an error while closing is added to cause as suppressed. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
