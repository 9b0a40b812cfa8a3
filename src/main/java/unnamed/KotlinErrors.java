package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** A facade for the errors Kotlin's compiled code throws. */
public final class KotlinErrors {
    private KotlinErrors() {
    }

    /** A `when` over a sealed type met a value none of its branches covers. */
    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }
}
