package unnamed

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.talteto.jamiasneetscanpro.data.SyncManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Sync from a screen (SaveImageTask kind 2): syncs the ready scans while isSyncing is true, keeps the
 * outcome in syncMessage, closes the sync screen and shows the outcome in the snackbar.
 * completion is the unused continuation slot of the constructor.
 */
class SaveImageCoroutine(
    private val syncManager: SyncManager,
    private val snackbar: SnackbarHostState,
    private val isSyncing: MutableState<Boolean>,
    private val syncMessage: MutableState<String?>,
    private val showSyncScreen: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        isSyncing.value = true
        syncMessage.value = null
        syncManager.syncReadyScans { message -> syncMessage.value = message }
        isSyncing.value = false
        showSyncScreen.value = false
        snackbar.showSnackbar(syncMessage.value ?: "Sync complete")
    }
}
