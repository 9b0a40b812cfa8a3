package unnamed;

import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

/**
 * The tree's name for foundation's LazyColumn, its arguments in the order the lowered calls pass
 * them. Only the modifier (default-mask bit 0) and the content are ever given; the rest stay at
 * their defaults.
 */
public final class LazyLists {
    private LazyLists() {
    }

    public static void lazyColumn(int changed, int defaults, Object state, Object contentPadding, Object verticalArrangement,
            Function1 content, Composer composer, Object horizontalAlignment, Modifier modifier, Object flingBehavior,
            boolean reverseLayout) {
        LazyDslKt.LazyColumn(modifier, null, null, false, null, null, null, true, null, content, composer, 0, (defaults & 1) | 0x1FE);
    }
}
