/*
 * Fills a LazyColumn with one clickable card per result map held in [results]. Each card's body is
 * a ScanCardContent remembered per result map, so it is rebuilt only when that map changes.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A test's result rows (LazyColumn content of TestResultScreens.showSyncedResults): each student's
 * card (ScanCardContent 1: name, roll, score); a tap hands the result to [onClick].
 */
class ResultListContent(
    private val results: MutableState<List<Map<String, Any?>>>,
    private val onClick: (Map<String, Any?>) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Rows have no key, so they are identified by their position in the list.
        scope.items(results.value) { result ->
            val card = remember(result) { ScanCardContent(result, 1) }
            Card(Modifier.fillMaxWidth().padding(vertical = 4.dp).clickable { onClick(result) }) {
                // Passing 0 as the changed flags marks no argument as unchanged, so the card's
                // body cannot skip on their account.
                card.invoke(this, currentComposer, 0)
            }
        }
    }
}
