/*
 * Holds material3's colour-scheme composition local in a static field, so Java code can read the
 * current theme's ColorScheme through a composer.
 */
package unnamed;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.CompositionLocal;

/** A facade for material3's LocalColorScheme (MaterialTheme.colorScheme). */
public final class ColorPaletteLocals {
    public static final CompositionLocal<ColorScheme> LOCAL_COLOR_PALETTE = ColorSchemeKt.getLocalColorScheme();

    private ColorPaletteLocals() {
    }
}
