/*
 * Thin wrappers around material3 inputs for callers that pass every argument positionally and use
 * null for any argument left at its default. A null modifier becomes Modifier, a null
 * KeyboardOptions becomes KeyboardOptions.Default, and null ButtonColors become the filled or
 * outlined defaults, matching the button chosen. The outlined flag picks between the outlined and
 * filled variants of text fields and buttons, and the remaining arguments go to either variant
 * unchanged.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType

// The material3 inputs that the lowered Java code calls through its facades (TextFields,
// OutlinedTextFields, Buttons, ButtonStyles, RadioButtons, IconButtons): the parameters those
// calls set, a null standing for the default.

@Composable
fun MaterialTextField(
    outlined: Boolean,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier?,
    label: (@Composable () -> Unit)?,
    placeholder: (@Composable () -> Unit)?,
    isError: Boolean,
    keyboardOptions: KeyboardOptions?,
    singleLine: Boolean,
) {
    // Both branches pass identical arguments, so switching the flag changes only the look.
    if (outlined) {
        OutlinedTextField(
            value, onValueChange, modifier ?: Modifier, label = label, placeholder = placeholder, isError = isError,
            keyboardOptions = keyboardOptions ?: KeyboardOptions.Default, singleLine = singleLine,
        )
    } else {
        TextField(
            value, onValueChange, modifier ?: Modifier, label = label, placeholder = placeholder, isError = isError,
            keyboardOptions = keyboardOptions ?: KeyboardOptions.Default, singleLine = singleLine,
        )
    }
}

@Composable
fun MaterialButton(outlined: Boolean, onClick: () -> Unit, modifier: Modifier?, colors: ButtonColors?, content: @Composable RowScope.() -> Unit) {
    if (outlined) {
        // Null colours fall back to outlinedButtonColors rather than buttonColors, so the default
        // outlined button is not filled in.
        OutlinedButton(onClick, modifier ?: Modifier, colors = colors ?: ButtonDefaults.outlinedButtonColors(), content = content)
    } else {
        Button(onClick, modifier ?: Modifier, colors = colors ?: ButtonDefaults.buttonColors(), content = content)
    }
}

/** ButtonDefaults.buttonColors(containerColor), the colour given boxed (as Java holds it). */
@Composable
fun containerButtonColors(containerColor: Any?): ButtonColors = ButtonDefaults.buttonColors(containerColor = containerColor as Color)

/**
 * A null onClick is passed through, which makes the radio button non-interactive.
 */
@Composable
fun MaterialRadioButton(selected: Boolean, onClick: (() -> Unit)?, modifier: Modifier?) = RadioButton(selected, onClick, modifier ?: Modifier)

@Composable
fun MaterialIconButton(onClick: () -> Unit, modifier: Modifier?, content: @Composable () -> Unit) =
    IconButton(onClick, modifier ?: Modifier, content = content)

/** A facade for building KeyboardOptions: KeyboardSettings.of(3, mask) asks for the number keyboard. */
object KeyboardSettings {
    // Only 3 maps to KeyboardType.Number; any other value gives Text, so of(3, 0) gives the number
    // keyboard and of(2, 0) gives Text. The second argument is ignored, and every other
    // KeyboardOptions setting keeps its default.
    @JvmStatic
    fun of(keyboardType: Int, @Suppress("UNUSED_PARAMETER") defaults: Int) =
        KeyboardOptions(keyboardType = if (keyboardType == 3) KeyboardType.Number else KeyboardType.Text)
}
