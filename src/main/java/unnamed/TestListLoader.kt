package unnamed

import android.util.Log
import androidx.compose.runtime.MutableState
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await
import kotlin.coroutines.Continuation

/**
 * The test list's loading block (a LaunchedEffect block of TestResultScreens.showSelectTestList):
 * loads the synced results (`test_results`) and keeps one per test (testId and testName), newest
 * first, in [tests]; then clears [loading]. A failed load leaves the list empty.
 */
class TestListLoader(
    private val firestore: FirebaseFirestore,
    private val tests: MutableState<List<Map<String, Any?>>>,
    private val loading: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val results = firestore.collection("test_results").get().await().documents.mapNotNull { it.data }
            tests.value = results.distinctBy { it["testId"] to it["testName"] }
                .sortedByDescending { (it["timestamp"] as? Number)?.toLong() ?: 0L }
        } catch (e: Exception) {
            Log.e("TestResults", "Loading the tests failed", e)
        } finally {
            loading.value = false
        }
    }
}
