package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.talteto.jamiasneetscanpro.data.AppDatabase
import com.talteto.jamiasneetscanpro.data.ScanEntity
import kotlinx.coroutines.launch
import java.util.Locale

/** The database's figures the stats route shows besides the card; [averageReviewMs] is null before any review. */
class ScanFigures(val total: Int, val autoApproved: Int, val averageReviewMs: Double?)

/** The average review time as the stats route shows it: seconds with one decimal, or "N/A". */
fun formatReviewTime(averageReviewMs: Double?): String =
    if (averageReviewMs == null) "N/A" else String.format(Locale.US, "%.1f s", averageReviewMs / 1000)

// "Clear All Data?" (ComposeLambdaDispatcher 25 title, 26 text, 28 the delete icon) and its
// button labels (ToolbarButtonHandler 21 "Clear All", 7 "Clear Everything", 23 "Cancel").
private val clearSlots = listOf(25, 26, 28).associateWith { composableLambdaInstance(-1707000000 + it, false, ComposeLambdaDispatcher(it)) }
private val clearLabels = listOf(7, 21, 23).associateWith { composableLambdaInstance(-1707000100 + it, false, ToolbarButtonHandler(it)) }

private fun slot(index: Int): @Composable () -> Unit = { clearSlots.getValue(index)(currentComposer, 0) }

private fun label(index: Int): @Composable RowScope.() -> Unit = { clearLabels.getValue(index).invoke(this, currentComposer, 0) }

/**
 * The "stats" route: the scan stats card (ScanStatsRenderer kind 2 over the stored scans) with the
 * database's figures (stored scans, auto-approved, average review time), and "Clear All" opening
 * "Clear All Data?", whose confirm removes every stored scan.
 */
@Composable
fun StatsScreen() {
    val context = LocalContext.current
    val database = remember { AppDatabase.getDatabase(context) }
    val scope = rememberCoroutineScope()
    val scansFlow = remember { database.scanDao().getAllScans() }
    val scans = scansFlow.collectAsState(emptyList<ScanEntity>())
    val figures = remember { mutableStateOf(ScanFigures(0, 0, null)) }
    val showClearDialog = remember { mutableStateOf(false) }
    // Reloaded whenever the stored scans change (new scans, reviews, clearing).
    LaunchedEffect(scans.value) {
        val dao = database.scanDao()
        figures.value = ScanFigures(dao.getTotalScanCount(), dao.getAutoApprovedCount(), dao.getAverageReviewTime())
    }
    val statsCard = rememberComposableLambda(-259801160, true, ScanStatsRenderer(2, null, scans))
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Card(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            statsCard.invoke(this, currentComposer, 0)
            Column(Modifier.padding(start = 12.dp, end = 12.dp, bottom = 12.dp)) {
                Text("Stored Scans: ${figures.value.total}")
                Text("Auto-Approved: ${figures.value.autoApproved}")
                Text("Avg Review Time: ${formatReviewTime(figures.value.averageReviewMs)}")
            }
        }
        OutlinedButton(onClick = { showClearDialog.value = true }, Modifier.fillMaxWidth()) {
            clearSlots.getValue(28)(currentComposer, 0)
            Spacer(Modifier.width(8.dp))
            label(21)()
        }
    }
    if (showClearDialog.value) {
        AlertDialog(
            onDismissRequest = { showClearDialog.value = false },
            confirmButton = {
                DialogButton({
                    showClearDialog.value = false
                    scope.launch { database.scanDao().clearAllScans() }
                }, label(7))
            },
            dismissButton = { DialogButton({ showClearDialog.value = false }, label(23)) },
            title = slot(25),
            text = slot(26),
        )
    }
}
