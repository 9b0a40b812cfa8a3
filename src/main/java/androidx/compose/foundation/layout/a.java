package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

import unnamed.DpModifiers;

/**
 * The tree's name (an R8 class of foundation-layout) for the padding modifiers; the app code
 * calls them with sizes in dp as plain floats.
 */
public final class a {
    private a() {
    }

    /** Modifier.padding(paddingValues). */
    public static Modifier f(Modifier modifier, PaddingValues padding) {
        return PaddingKt.padding(modifier, padding);
    }

    /** Modifier.padding(all.dp). */
    public static Modifier g(Modifier modifier, float all) {
        return DpModifiers.padding(modifier, all, all);
    }

    /**
     * Modifier.padding(horizontal.dp, vertical.dp); default-mask bit 1 leaves horizontal at its
     * default (0), bit 2 vertical.
     */
    public static Modifier i(Modifier modifier, float horizontal, float vertical, int defaults) {
        return DpModifiers.padding(modifier, (defaults & 1) != 0 ? 0.0f : horizontal, (defaults & 2) != 0 ? 0.0f : vertical);
    }
}
