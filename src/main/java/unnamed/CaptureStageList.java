/*
 * Holds a read-only copy of a non-empty list of capture stages, and rejects a null or empty list
 * when it is built.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CaptureStageList
{
    public final List stages;

    public CaptureStageList(final List c) {
        if (c == null || c.isEmpty()) {
            ErrorUtils.invalidArgument("Cannot set an empty CaptureStage list.");
            throw null;
        }
        // The list is copied into a new ArrayList first, so later changes to the caller's list do
        // not show through the unmodifiable view.
        this.stages = Collections.unmodifiableList(new ArrayList<>(c));
    }

    /** A rejected argument. */
    static final class ErrorUtils {
        static void invalidArgument(String message) {
            throw new IllegalArgumentException(message);
        }
    }
}
