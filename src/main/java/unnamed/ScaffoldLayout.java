/*
 * Passes every Scaffold slot, colour, inset and Compose bookkeeping argument through to
 * ScreenScaffold.render unchanged and in the same order, so the changed and defaults masks keep
 * lining up with their arguments.
 */
package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** A facade for material3's Scaffold; its parameters are ScreenScaffold.render's (the real order). */
public final class ScaffoldLayout {
    private ScaffoldLayout() {
    }

    /**
     * The two colours arrive as packed Color longs, and defaults marks which parameters take their
     * declared default values.
     */
    public static void scaffold(Modifier modifier, Function2 topBar, Function2 bottomBar, Function2 snackbarHost, Function2 floatingActionButton,
            int floatingActionButtonPosition, long containerColor, long contentColor, WindowInsets contentWindowInsets, Function3 content,
            Composer composer, int changed, int defaults) {
        ScreenScaffold.render(modifier, topBar, bottomBar, snackbarHost, floatingActionButton, floatingActionButtonPosition, containerColor,
                contentColor, contentWindowInsets, content, composer, changed, defaults);
    }
}
