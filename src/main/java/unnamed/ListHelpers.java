/*
 * Returns null for an empty list, otherwise the first element.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** A facade for Kotlin's List.firstOrNull. */
public final class ListHelpers {
    private ListHelpers() {
    }

    public static Object firstOrNull(List list) {
        // A null first element looks the same as an empty list.
        return CollectionsKt.firstOrNull(list);
    }
}
