package unnamed

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Assessment
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.EditNote
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material.icons.filled.RateReview
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** One of the app's sections: its route, the label home shows for it, and its icon. */
class HomeSection(val route: String, val label: String, val icon: ImageVector)

/** The sections home lists, in this order. Their screens are shown by [HomeBody]. */
val homeSections = listOf(
    HomeSection("setup", "Test Setup", Icons.Filled.EditNote),
    HomeSection("scan", "Scan Sheet", Icons.Filled.CameraAlt),
    HomeSection("batch", "Batch Processing", Icons.Filled.PhotoLibrary),
    HomeSection("review", "Review Queue", Icons.Filled.RateReview),
    HomeSection("results", "Results", Icons.Filled.Assessment),
    HomeSection("stats", "Stats", Icons.Filled.BarChart),
)

/** The navigation bar's items, with short labels: home and the sections used most. */
private val barSections = listOf(
    HomeSection("home", "Home", Icons.Filled.Home),
    HomeSection("setup", "Setup", Icons.Filled.EditNote),
    HomeSection("scan", "Scan", Icons.Filled.CameraAlt),
    HomeSection("review", "Review", Icons.Filled.RateReview),
    HomeSection("results", "Results", Icons.Filled.Assessment),
)

/** The home screen (HomeScreenKt.HomeScreen); confirming its exit dialog calls [onLogout]. */
@Composable
fun Home(onLogout: () -> Unit) = HomeScreenKt.HomeScreen(onLogout, currentComposer, 0)

/** An exit-dialog button: [label], a ToolbarButtonHandler label, in a TextButton calling [onClick]. */
@Composable
fun DialogButton(onClick: () -> Unit, label: @Composable RowScope.() -> Unit) = TextButton(onClick, content = label)

/** The navigation bar (TopBarContent): each item goes to its route through ResetOrInvokeAction kind 0. */
@Composable
fun HomeNavigationBar(
    currentRoute: MutableState<String>,
    selectedItem: MutableState<Any?>,
    pendingResult: MutableState<Any?>,
    backStack: SnapshotStateList<String>,
) {
    NavigationBar {
        for (section in barSections) {
            NavigationBarItem(
                selected = currentRoute.value == section.route,
                onClick = { ResetOrInvokeAction(section.route, selectedItem, pendingResult, backStack, currentRoute).invoke() },
                icon = { Icon(section.icon, null) },
                label = { Text(section.label) },
            )
        }
    }
}

/**
 * The screen of the current route (BodyContent). [selectedItem] is the test and [pendingResult]
 * the student's result chosen in the home search (both cleared when "results" is chosen from a
 * list); [permissionsGranted] records the answer to the permission request.
 */
@Composable
fun HomeBody(
    currentRoute: MutableState<String>,
    selectedItem: MutableState<Any?>,
    inputText: MutableState<String>,
    pendingResult: MutableState<Any?>,
    backStack: SnapshotStateList<String>,
    @Suppress("UNUSED_PARAMETER") permissionsGranted: MutableState<Boolean>,
    padding: PaddingValues,
) {
    val goTo = { route: String -> ResetOrInvokeAction(route, selectedItem, pendingResult, backStack, currentRoute).invoke(); Unit }
    Box(Modifier.fillMaxSize().padding(padding).consumeWindowInsets(padding)) {
        when (val route = currentRoute.value) {
            "home" -> HomeContent(inputText, goTo) { item ->
                goTo("results")
                when (item) {
                    is TestResultItem -> selectedItem.value = item.data
                    is StudentResultItem -> {
                        selectedItem.value = item.data
                        pendingResult.value = item.data
                    }
                }
            }
            // Each section's screen is shown here, as `"<route>" -> TheScreen(...)`.
            "stats" -> StatsScreen()
            "review" -> ReviewQueueScreen()
            "setup" -> TestSetupScreen()
            "scan" -> ScanScreen(permissionsGranted.value)
            "results" -> ResultsScreen(selectedItem, pendingResult)
            "batch" -> TestHarnessScreen.testHarnessContent(0, currentComposer)
            else -> UnknownRoute(route)
        }
    }
}

/** A route without a screen: its section's name. */
@Composable
private fun UnknownRoute(route: String) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(homeSections.firstOrNull { it.route == route }?.label ?: route, style = MaterialTheme.typography.headlineSmall)
    }
}

// The home bar (ComposeLambdaDispatcher case 5, titled by case 4), the search placeholder (6) and icon (7).
private val homeSlots = (5..7).associateWith { composableLambdaInstance(1458412330 + it, false, ComposeLambdaDispatcher(it)) }

private fun homeSlot(index: Int): @Composable () -> Unit = { homeSlots.getValue(index)(currentComposer, 0) }

/**
 * Home: the bar, the search field, the sections (while the search is empty) and the synced
 * results that CoroutineTask kind 2 keeps filtered by the search (every test while it is empty).
 */
@Composable
private fun HomeContent(inputText: MutableState<String>, goTo: (String) -> Unit, openResult: (ResultItem) -> Unit) {
    val tests = remember { mutableStateOf<List<Map<String, Any?>>>(emptyList()) }
    val students = remember { mutableStateOf<List<Map<String, Any?>>>(emptyList()) }
    val filtered = remember { mutableStateOf<List<ResultItem>>(emptyList()) }
    LaunchedEffect(Unit) { loadSyncedResults(tests, students) }
    @Suppress("UNCHECKED_CAST")
    val filter = CoroutineTask(inputText, tests, filtered, students, null, 2) as suspend CoroutineScope.() -> Unit
    LaunchedEffect(inputText.value, tests.value, students.value, filter)
    Column(Modifier.fillMaxSize()) {
        homeSlots.getValue(5)(currentComposer, 0)
        OutlinedTextField(
            inputText.value, { inputText.value = it }, Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            placeholder = homeSlot(6), leadingIcon = homeSlot(7), singleLine = true,
        )
        LazyColumn(Modifier.fillMaxSize()) {
            if (inputText.value.isEmpty()) {
                items(homeSections) { section ->
                    ListItem(
                        headlineContent = { Text(section.label) }, leadingContent = { Icon(section.icon, null) },
                        modifier = Modifier.clickable { goTo(section.route) },
                    )
                }
            }
            items(filtered.value) { item -> ResultRow(item) { openResult(item) } }
        }
    }
}

@Composable
private fun ResultRow(item: ResultItem, onClick: () -> Unit) {
    val (headline, supporting) = when (item) {
        is TestResultItem -> text(item.data["testName"]) to
            SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(Date(item.data["timestamp"] as? Long ?: 0L))
        is StudentResultItem -> text(item.data["studentName"]) to
            "Roll ${text(item.data["studentRoll"])} · ${text(item.data["testName"])}"
    }
    ListItem(
        headlineContent = { Text(headline) }, supportingContent = { Text(supporting) },
        modifier = Modifier.clickable(onClick = onClick),
    )
}

private fun text(value: Any?) = value as? String ?: ""

/** Loads the synced results (`test_results`) the search runs over: every student's, and one per test. */
private suspend fun loadSyncedResults(tests: MutableState<List<Map<String, Any?>>>, students: MutableState<List<Map<String, Any?>>>) {
    try {
        val results = FirebaseFirestore.getInstance().collection("test_results").get().await().documents.mapNotNull { it.data }
        students.value = results
        tests.value = results.distinctBy { it["testId"] to it["testName"] }
    } catch (e: Exception) {
        Log.e("HomeScreen", "Loading synced results failed", e)
    }
}
