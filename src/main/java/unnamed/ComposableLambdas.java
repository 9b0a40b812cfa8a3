package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** A facade for the remembered composable lambdas that lowered code passes as slots. */
public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    /**
     * rememberComposableLambda(key, tracked = true, block): the slot lambda, typed as the slot
     * parameter it is passed to (a ComposableLambda is a Function2, a Function3, ...).
     */
    @SuppressWarnings("unchecked")
    public static <T> T remember(int key, Object block, Composer composer) {
        return (T) ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }

    /** The same, under the name TestResultScreens and TestHarnessScreen call it by. */
    public static <T> T composableLambda(int key, Object block, Composer composer) {
        return remember(key, block, composer);
    }
}
