/*
 * Checks the test form when tapped and only starts creating the test if every check passes,
 * otherwise showing the first problem in a snackbar on the given scope.
 */
package unnamed

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.talteto.jamiasneetscanpro.data.AppDatabase
import com.talteto.jamiasneetscanpro.data.ScoringType
import com.talteto.jamiasneetscanpro.data.SubjectRange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * "Save and Set as Active Test": checks the form, then launches [CreateTestContinuation], which
 * stores the test as the active one with its answer key (or reports that the name exists).
 */
class SaveLambda(
    private val scope: CoroutineScope,
    private val ranges: List<SubjectRange>,
    private val answerMap: Map<Int, String>,
    private val testName: MutableState<String>,
    private val messenger: SnackbarHostState,
    private val database: AppDatabase,
    private val scoringType: MutableState<ScoringType>,
) : () -> Unit {
    override fun invoke() {
        // The checks run top to bottom and the first match wins, so a blank name is reported even
        // when the range list is also empty.
        val problem = when {
            testName.value.isBlank() -> "Please enter a test name."
            ranges.isEmpty() -> "Please add at least one subject range."
            // A range fails if its name is blank, it starts below question 1, or it ends before it
            // starts: start 5 and end 3 fails, start 5 and end 5 passes.
            ranges.any { it.name.isBlank() || it.startQuestion < 1 || it.endQuestion < it.startQuestion } ->
                "Each subject needs a name and a valid question range."
            else -> null
        }
        if (problem != null) {
            scope.launch { messenger.showSnackbar(problem) }
            return
        }
        // The creation gets snapshots of the range list and answer map made at tap time.
        val creation = CreateTestContinuation(database, testName.value, messenger, ranges.toList(), answerMap.toMap(), scoringType, null)
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = creation as suspend CoroutineScope.() -> Unit)
    }
}
