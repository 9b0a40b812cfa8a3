@file:JvmName("Cards")

package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

// material3 Card as the lowered code calls it (Cards.card): its parameters in the real order, less
// the border, which the calls never pass. Default mask bit i = parameter i (content is bit 4). A
// top-level function, so that no object receiver takes a $changed slot.

@JvmName("card")
@Composable
fun CardSlot(
    modifier: Modifier = Modifier,
    shape: Shape = CardDefaults.shape,
    colors: CardColors = CardDefaults.cardColors(),
    elevation: CardElevation = CardDefaults.cardElevation(),
    content: @Composable ColumnScope.() -> Unit,
) = Card(modifier, shape, colors, elevation, null, content)
