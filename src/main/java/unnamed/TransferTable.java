package unnamed;

import androidx.compose.runtime.Composer;

/** A facade for the remembered composable lambdas of slots (see ComposableLambdas). */
public final class TransferTable {
    private TransferTable() {
    }

    public static <T> T composableLambda(int key, Object block, Composer composer) {
        return ComposableLambdas.remember(key, block, composer);
    }
}
