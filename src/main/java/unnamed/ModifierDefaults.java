/*
 * Holds four shared composable lambdas, created once in the static initializer, each wrapping a
 * different ComposeOps function.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ModifierDefaults {
    public static final ComposableLambda FAST_EFFECTS;
    public static final ComposableLambda FAST_SPATIAL;
    public static final ComposableLambda SLOW_EFFECTS;
    public static final ComposableLambda SLOW_SPATIAL;

    static {
        // Each instance gets its own fixed key so the runtime can tell the lambdas apart, and the
        // false argument creates them untracked.
        FAST_SPATIAL = ComposableLambdaKt.composableLambdaInstance(1519764251, false, ComposeOps.SKIP_CHECK_C);
        FAST_EFFECTS = ComposableLambdaKt.composableLambdaInstance(836907051, false, ComposeOps.SKIP_CHECK_D);
        SLOW_SPATIAL = ComposableLambdaKt.composableLambdaInstance(-297736342, false, ComposeOps.SKIP_CHECK_E);
        SLOW_EFFECTS = ComposableLambdaKt.composableLambdaInstance(1545895435, false, ComposeOps.SKIP_CHECK_F);
    }
}
