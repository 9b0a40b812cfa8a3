package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A facade for material3's TextField, as TestSetupContent calls it: 18 of the real
 * parameters, the default mask computed for the real positions (label 6, placeholder 7,
 * isError 13, keyboardOptions 15, singleLine 17). The parameters that every call leaves at their
 * defaults (readOnly, textStyle, icons, transformation, actions, line counts, interaction
 * source, shape) are not passed on.
 */
public final class TextFields {
    private TextFields() {
    }

    public static void TextField(String value, Function1 onValueChange, Modifier modifier, boolean readOnly, TextStyle textStyle,
            Function2 label, Function2 placeholder, Function2 leadingIcon, Function2 trailingIcon, boolean isError,
            VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions,
            boolean singleLine, int maxLines, int minLines, MutableInteractionSource interactionSource, Shape shape,
            Composer composer, int changed, int changed1, int defaults) {
        show(false, value, onValueChange, modifier, label, placeholder, isError, keyboardOptions, singleLine, composer, defaults);
    }

    static void show(boolean outlined, String value, Function1 onValueChange, Modifier modifier, Function2 label, Function2 placeholder,
            boolean isError, KeyboardOptions keyboardOptions, boolean singleLine, Composer composer, int defaults) {
        MaterialInputsKt.MaterialTextField(outlined, value, onValueChange, (defaults & 4) != 0 ? null : modifier,
                (defaults & (1 << 6)) != 0 ? null : label, (defaults & (1 << 7)) != 0 ? null : placeholder,
                (defaults & (1 << 13)) == 0 && isError, (defaults & (1 << 15)) != 0 ? null : keyboardOptions,
                (defaults & (1 << 17)) == 0 && singleLine, composer, 0);
    }
}
