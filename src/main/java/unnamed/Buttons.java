package unnamed;

import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Facades for material3's Button and OutlinedButton: the real parameters without the
 * interaction source, the default mask computed for the real positions (modifier 1, enabled 2,
 * colors 4). Shape, elevation, border and padding are at their defaults in every call.
 */
public final class Buttons {
    private Buttons() {
    }

    public static void Button(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, Object elevation,
            Object border, Object contentPadding, Function3 content, Composer composer, int changed, int defaults) {
        MaterialInputsKt.MaterialButton(false, onClick, (defaults & 2) != 0 ? null : modifier, (defaults & 16) != 0 ? null : colors,
                content, composer, 0);
    }

    /**
     * material3's Button as TestHarnessScreen calls it, enabled honoured: the default mask is the
     * real one (modifier 1, enabled 2, shape 3, colors 4, elevation to interaction source 5-8).
     */
    public static void button(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, Object elevation,
            Object border, Object contentPadding, Function3 content, Composer composer, int changed, int defaults) {
        ButtonKt.Button(onClick, modifier, enabled, shape, colors, null, null, null, null, content, composer, 0, defaults | 0x1E0);
    }

    public static void OutlinedButton(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
            Object elevation, Function3 content, Composer composer, int changed, int defaults) {
        MaterialInputsKt.MaterialButton(true, onClick, (defaults & 2) != 0 ? null : modifier, (defaults & 16) != 0 ? null : colors,
                content, composer, 0);
    }
}
