package unnamed

import androidx.compose.material3.ColorScheme

/**
 * The colours of the scan stats (ScanStatsRenderer): slots of the theme's colour scheme, packed
 * as the lowered code passes colours. Successes use primary, scans to review tertiary, failures
 * error, and the worker's status secondary.
 */
object ColorRoles {
    @JvmStatic
    fun success(colors: ColorScheme): Long = colors.primary.value.toLong()

    @JvmStatic
    fun review(colors: ColorScheme): Long = colors.tertiary.value.toLong()

    @JvmStatic
    fun failure(colors: ColorScheme): Long = colors.error.value.toLong()

    @JvmStatic
    fun status(colors: ColorScheme): Long = colors.secondary.value.toLong()
}
