/*
 * Lets Compose restart the batch screen's scope by calling it again with the flags saved from its
 * first call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes the batch screen (kind 14, TestHarnessScreen.testHarnessContent) with the same flags. */
public final class IntRestartLambda implements Function2<Composer, Integer, Unit> {
    private final int flags;

    /**
     * Only the flags are kept; kind is not stored.
     */
    public IntRestartLambda(int flags, int kind) {
        this.flags = flags;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Bit 0 forces the recomposition, and the changed argument Compose passes in is ignored.
        TestHarnessScreen.testHarnessContent(RecomposeScopeImplKt.updateChangedFlags(flags | 1), composer);
        return Unit.INSTANCE;
    }
}
