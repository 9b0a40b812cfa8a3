package unnamed

import androidx.compose.runtime.MutableState
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Loads results matching both testId and testName into resultsState. Failures go to errorState,
 * and loadingState is cleared either way.
 */
class TestResultsFetcher(
    private val firestore: FirebaseFirestore,
    private val testId: Long,
    private val testName: String,

    // States updated by fetch()
    private val resultsState: MutableState<List<Map<String, Any>>>,
    private val errorState: MutableState<String?>,
    private val loadingState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    /** As a suspend lambda is built, with its continuation last (TestResultScreens passes null). */
    constructor(
        firestore: FirebaseFirestore,
        testId: Long,
        testName: String,
        resultsState: MutableState<List<Map<String, Any>>>,
        errorState: MutableState<String?>,
        loadingState: MutableState<Boolean>,
        @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    ) : this(firestore, testId, testName, resultsState, errorState, loadingState)

    /** As the LaunchedEffect block of TestResultScreens.showSyncedResults: runs [fetch]. */
    override suspend fun invoke(scope: CoroutineScope) = fetch()

    suspend fun fetch() {
        try {
            val snapshot: QuerySnapshot = try {
                // Try with orderBy first (requires index)
                val query1 = firestore.collection("test_results")
                    .whereEqualTo("testId", testId)
                    .whereEqualTo("testName", testName)
                    .orderBy("overallScore", Query.Direction.DESCENDING)

                // Server-side ordering needs a composite index on these fields.
                query1.get().await()
            } catch (e: Exception) {
                // Only a missing index leads to the fallback; anything else is rethrown
                if (e.message?.contains("index") != true && e.message?.contains("PRECONDITION") != true) {
                    // The missing-index case is recognised only by the exception message text.
                    throw e
                }

                // Fallback: Query without orderBy (no index needed)
                val query2 = firestore.collection("test_results")
                    .whereEqualTo("testId", testId)
                    .whereEqualTo("testName", testName)

                query2.get().await()
            }

            // Process results, sorted by score on the client
            val resultsList = snapshot.documents.map { document ->
                document.data ?: emptyMap()
            }

            // Sorting is repeated here so the fallback query gets the same order. A missing or
            // non-numeric overallScore compares as null and sorts last.
            resultsState.value = resultsList.sortedWith(
                compareByDescending<Map<String, Any>> { (it["overallScore"] as? Number)?.toDouble() }
            )
        } catch (e: Exception) {
            // resultsState keeps its previous value on failure, and the message may be null.
            errorState.value = e.message
            e.printStackTrace()
        } finally {
            loadingState.value = false
        }
    }
}
