package unnamed;

import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;

/**
 * A facade for material3's ButtonDefaults.buttonColors: the container colour (boxed), the
 * content colour left at its default (default-mask bit 2, set in the call).
 */
public final class ButtonStyles {
    private ButtonStyles() {
    }

    public static ButtonColors buttonColors(Object containerColor, long contentColor, Composer composer, int defaults) {
        return MaterialInputsKt.containerButtonColors(containerColor, composer, 0);
    }
}
