package unnamed;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;

/** A facade for the runtime's currentCompositeKeyHash, which lowered layouts store in their node. */
public final class CompositeKeys {
    private CompositeKeys() {
    }

    @SuppressWarnings("deprecation")
    public static int getCurrentCompositeKeyHash(Composer composer) {
        return ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
    }
}
