@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Typography
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.text.TextStyle

/** The text styles the batch screen (TestHarnessScreen) reads from the theme's typography. */
class TypeScale(typography: Typography) {
    @JvmField val headingStyle: TextStyle = typography.headlineSmall
}

object TypeScaleLocals {
    /** The theme's typography, read as a [TypeScale]. */
    @JvmField
    val LOCAL_TYPE_SCALE: ProvidableCompositionLocal<TypeScale> =
        compositionLocalWithComputedDefaultOf { TypeScale(LocalTypography.currentValue) }
}
