/*
 * Syncs the scan currently in view and, on success, shows a snackbar and closes that scan.
 */
package unnamed

import androidx.compose.material3.SnackbarHostState
import com.talteto.jamiasneetscanpro.data.ScanEntity
import com.talteto.jamiasneetscanpro.data.SyncManager

suspend fun scanSync(
    syncManager: SyncManager,
    scope: SnackbarHostState,
    currentlyViewedScan: MutableHolder<ScanEntity?>
) {
    // Requires a scan in view; null throws here.
    val scan = currentlyViewedScan.value!!
    
    val result = syncManager.syncSingleScan(scan)
    
    // Failed syncs show nothing and leave the scan open.
    if (result is SyncManager.SyncResult.Success) {
        scope.showSnackbar("Synced ${scan.studentName}")
        // Another scan opened meanwhile stays open.
        if (currentlyViewedScan.value == scan) currentlyViewedScan.value = null
    }
}
