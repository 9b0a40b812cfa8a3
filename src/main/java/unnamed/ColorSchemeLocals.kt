@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf

/**
 * The colours the batch screen (TestHarnessScreen) reads, packed as Java holds colours, taken from
 * the theme's colour scheme: cards, cards and buttons that need attention, and their accent.
 */
class AppColorScheme(colors: ColorScheme) {
    @JvmField val cardColor: Long = colors.surfaceVariant.value.toLong()
    @JvmField val alertColor: Long = colors.errorContainer.value.toLong()
    @JvmField val accentColor: Long = colors.error.value.toLong()
}

object ColorSchemeLocals {
    /** The theme's colour scheme, read as an [AppColorScheme]. */
    @JvmField
    val LOCAL_COLOR_SCHEME: ProvidableCompositionLocal<AppColorScheme> =
        compositionLocalWithComputedDefaultOf { AppColorScheme(LocalColorScheme.currentValue) }
}
