/*
 * Maps an IntRect, two longs and a LayoutDirection to one long.
 */
package unnamed;

import androidx.compose.ui.unit.IntRect;
import androidx.compose.ui.unit.LayoutDirection;

public interface DurationAccumulator {
    long accumulate(IntRect timeline, long duration, LayoutDirection layoutDirection, long prevLoadingStates);
}
