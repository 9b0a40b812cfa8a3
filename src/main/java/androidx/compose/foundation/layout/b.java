package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

import unnamed.DpModifiers;

/**
 * The tree's name (an R8 class of foundation-layout) for cached size modifiers; the app code
 * reads them as constants.
 */
public final class b {
    /** Modifier.fillMaxWidth(). */
    public static final Modifier a = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);

    /** Modifier.fillMaxSize(). */
    public static final Modifier c = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);

    /** Modifier.height(height.dp). */
    public static Modifier b(Modifier modifier, float height) {
        return DpModifiers.height(modifier, height);
    }

    /** Modifier.width(width.dp). */
    public static Modifier j(Modifier modifier, float width) {
        return DpModifiers.width(modifier, width);
    }

    private b() {
    }
}
