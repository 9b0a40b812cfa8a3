@file:JvmName("CardColorSets")

package unnamed

import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// material3's card colours with a given container colour (packed, as Java passes colours); the
// content colour follows the container. A top-level function: one $changed slot.

@JvmName("withContainer")
@Composable
fun CardColorsWithContainer(containerColor: Long): CardColors =
    CardDefaults.cardColors(containerColor = Color(containerColor.toULong()))
