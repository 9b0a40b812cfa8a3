/*
 * Static bridge through which Java callers reach an outlined text field: OutlinedTextField takes
 * the full argument list and hands a subset, with the defaults mask, to TextFields.show.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A facade for material3's OutlinedTextField, as TestSetupContent calls it: 14 of the
 * real parameters, the default mask computed for the real positions (see TextFields).
 */
public final class OutlinedTextFields {
    /**
     * Private so the class serves only as a holder for the static method.
     */
    private OutlinedTextFields() {
    }

    public static void OutlinedTextField(String value, Function1 onValueChange, Modifier modifier, boolean readOnly, TextStyle textStyle,
            Function2 label, Function2 placeholder, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine,
            int maxLines, int minLines, MutableInteractionSource interactionSource, Shape shape,
            Composer composer, int changed, int changed1, int defaults) {
        // Only value, the callback, modifier, label, placeholder, keyboardOptions, singleLine,
        // composer and defaults reach TextFields.show; the other arguments are accepted and not
        // forwarded.
        TextFields.show(true, value, onValueChange, modifier, label, placeholder, false, keyboardOptions, singleLine, composer, defaults);
    }
}
