package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** A facade for Kotlin's empty list (emptyList()). */
public final class EmptyLists {
    public static final List INSTANCE = CollectionsKt.emptyList();

    private EmptyLists() {
    }
}
