@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.material3.CardElevation
import androidx.compose.ui.unit.dp

/**
 * material3's CardElevation as the lowered card calls build it (its constructor is internal):
 * the resting, hovered and dragged elevations in dp; pressed, focused and disabled are 0 dp, as
 * CardDefaults.cardElevation gives them.
 */
object CardElevations {
    @JvmStatic
    fun of(defaultElevation: Float, hoveredElevation: Float, draggedElevation: Float) =
        CardElevation(defaultElevation.dp, 0.dp, 0.dp, hoveredElevation.dp, draggedElevation.dp, 0.dp)
}
