@file:JvmName("ProgressIndicators")

package unnamed

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// material3's indeterminate CircularProgressIndicator as the lowered code calls it
// (ProgressIndicators.circular: modifier, colour, stroke width, track colour, stroke cap, each
// defaulted by its mask bit). The calls default all but the modifier, so the rest stay the
// material defaults. A top-level function, so that no object receiver takes a $changed slot.

@JvmName("circular")
@Composable
fun CircularProgress(
    modifier: Modifier = Modifier,
    @Suppress("UNUSED_PARAMETER") color: Long = 0L,
    @Suppress("UNUSED_PARAMETER") strokeWidth: Float = 0f,
    @Suppress("UNUSED_PARAMETER") trackColor: Long = 0L,
    @Suppress("UNUSED_PARAMETER") strokeCap: Int = 0,
) = CircularProgressIndicator(modifier)
