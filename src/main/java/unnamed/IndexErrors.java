package unnamed;

import kotlin.collections.CollectionsKt;

/** A facade for the error Kotlin's indexed loops throw when the index overflows. */
public final class IndexErrors {
    private IndexErrors() {
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}
