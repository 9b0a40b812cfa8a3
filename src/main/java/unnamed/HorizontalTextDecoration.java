package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** A facade for Kotlin's equality check (Intrinsics.areEqual). */
public final class HorizontalTextDecoration {
    private HorizontalTextDecoration() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
