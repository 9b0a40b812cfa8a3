@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.fromToken
import androidx.compose.material3.tokens.ColorSchemeKeyTokens

/** The theme's colour scheme and its colours by token (the tree numbers tokens from 1). */
object ColorPalettes {
    @JvmField
    val LOCAL_PALETTE = LocalColorScheme

    @JvmStatic
    fun colorFor(colors: ColorScheme, token: Int): Long =
        colors.fromToken(ColorSchemeKeyTokens.entries[token - 1]).value.toLong()
}
