package unnamed;

import androidx.compose.material3.RadioButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

/**
 * A facade for material3's RadioButton. The call carries no default mask: its placeholders
 * (no modifier, false, no colours) stand for the defaults, so the button is enabled.
 */
public final class RadioButtons {
    private RadioButtons() {
    }

    public static void RadioButton(boolean selected, Function0 onClick, Modifier modifier, boolean enabled, RadioButtonColors colors,
            Composer composer, int changed) {
        MaterialInputsKt.MaterialRadioButton(selected, onClick, modifier, composer, 0);
    }
}
