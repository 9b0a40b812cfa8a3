@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.fromToken
import androidx.compose.material3.tokens.ColorSchemeKeyTokens

/**
 * The theme's colour scheme and its colours by token (tokens are numbered from 1), and the
 * ColorPalette colours by role, packed as Java passes colours (Java cannot call
 * ColorScheme's mangled getters).
 */
object ColorPalettes {
    @JvmField
    val LOCAL_PALETTE = LocalColorScheme

    @JvmStatic
    fun colorFor(colors: ColorScheme, token: Int): Long =
        colors.fromToken(ColorSchemeKeyTokens.entries[token - 1]).value.toLong()

    @JvmStatic
    fun primary(colors: ColorScheme) = colors.primary.value.toLong()

    /** The colour of warnings, such as a scan's review reason. */
    @JvmStatic
    fun alertColor(colors: ColorScheme) = colors.error.value.toLong()

    /** The colour of secondary text. */
    @JvmStatic
    fun subtleColor(colors: ColorScheme) = colors.onSurfaceVariant.value.toLong()

    /** The container colour of tinted cards. */
    @JvmStatic
    fun surfaceTone(colors: ColorScheme) = colors.surfaceVariant.value.toLong()
}
