package unnamed;

import androidx.compose.material3.IconButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * A facade for material3's IconButton. The call carries no default mask: its placeholders
 * (no modifier, false, no colours) stand for the defaults, so the button is enabled.
 */
public final class IconButtons {
    private IconButtons() {
    }

    public static void IconButton(Function0 onClick, Modifier modifier, boolean enabled, IconButtonColors colors, Function2 content,
            Composer composer, int changed) {
        MaterialInputsKt.MaterialIconButton(onClick, modifier, content, composer, 0);
    }

    /** The same, under the name TestResultScreens calls it by. */
    public static void iconButton(Function0 onClick, Modifier modifier, boolean enabled, IconButtonColors colors, Function2 content,
            Composer composer, int changed) {
        IconButton(onClick, modifier, enabled, colors, content, composer, changed);
    }
}
