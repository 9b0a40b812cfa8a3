/*
 * Reads the scan list from the state's current value each time the lazy content is built, then
 * adds one row per scan.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import com.talteto.jamiasneetscanpro.data.ScanEntity

/** The batch screen's scan list (kind 25): one card (TestHarnessScreen.scanItem) per stored scan. */
class IndexedLambda(private val scans: State<*>, @Suppress("UNUSED_PARAMETER") kind: Int) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        @Suppress("UNCHECKED_CAST")
        val list = scans.value as List<ScanEntity>
        // Keying rows by scan id keeps each row's state with its scan when scans are added,
        // removed or reordered.
        scope.items(list.size, key = { list[it].id }) { index -> TestHarnessScreen.scanItem(list[index], currentComposer, 0) }
    }
}
