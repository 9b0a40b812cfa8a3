package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

/** A facade for the runtime's updateChangedFlags, which restart lambdas pass their flags through. */
public final class RecomposeFlags {
    private RecomposeFlags() {
    }

    public static int update(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
