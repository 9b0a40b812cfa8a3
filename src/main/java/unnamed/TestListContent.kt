package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The test list's rows (LazyColumn content of TestResultScreens.showSelectTestList): each test's
 * name and date; a tap calls [onSelect] with its testId and testName. [kind] is the lambda id.
 */
class TestListContent(
    val kind: Int,
    private val tests: MutableState<List<Map<String, Any?>>>,
    private val onSelect: (Long?, String) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(tests.value) { test ->
            val name = test["testName"] as? String ?: ""
            ListItem(
                headlineContent = { Text(name) },
                supportingContent = { Text(test["testDate"] as? String ?: "") },
                modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp)
                    .clickable { onSelect((test["testId"] as? Number)?.toLong(), name) },
            )
        }
    }
}
