package unnamed;

import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

/**
 * A facade for foundation's LazyColumn, in the argument order the lowered calls use: the
 * changed flags and default mask first, the content, the composer, and the modifier ninth. Bit 0
 * of the mask (set: no modifier) is the only one the calls vary; the other arguments are the
 * defaults (the unread ones are null or false in every call).
 */
public final class LazyLists {
    /** Every LazyColumn parameter but the modifier (bit 0) and the content (bit 9) left at its default. */
    private static final int DEFAULTS_BUT_MODIFIER = 0x1FE;

    private LazyLists() {
    }

    public static void lazyColumn(int changed, int defaults, Object unused1, Object unused2, Object unused3, Function1 content,
            Composer composer, Object unused4, Modifier modifier, Object unused5, boolean unused6) {
        LazyDslKt.LazyColumn(modifier, null, null, false, null, null, null, true, null, content, composer, 0,
                DEFAULTS_BUT_MODIFIER | (defaults & 1));
    }
}
