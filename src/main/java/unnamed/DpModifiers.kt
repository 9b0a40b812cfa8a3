package unnamed

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Size and padding modifiers with their sizes in dp as plain floats, for the lowered Java code
 * (with PaddingModifiers): Java cannot call the real ones, whose names are mangled.
 */
object DpModifiers {
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float) = modifier.padding(horizontal.dp, vertical.dp)

    @JvmStatic
    fun height(modifier: Modifier, height: Float) = modifier.height(height.dp)

    @JvmStatic
    fun width(modifier: Modifier, width: Float) = modifier.width(width.dp)
}
