/*
 * Builds the test setup route. The composable keeps the whole form's state in remembered holders
 * and hands them, with the database and a coroutine scope, to TestSetupContent. It places that
 * content in a scrolling Box inside a Scaffold, whose snackbar host uses the same
 * SnackbarHostState the form receives. SetupLabels supplies the form's fixed field labels as
 * composable lambdas.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import com.talteto.jamiasneetscanpro.data.AppDatabase
import com.talteto.jamiasneetscanpro.data.ScoringType
import com.talteto.jamiasneetscanpro.data.SubjectRange

/**
 * The "setup" route: a new test's name, scoring type, subject ranges and answer key
 * (TestSetupContent, in a Scaffold whose snackbar slot is ComposableContent), scrolling when the
 * form is taller than the screen.
 */
@Composable
fun TestSetupScreen() {
    val context = LocalContext.current
    // Remembered, so the database is fetched once while this screen stays in composition, not on
    // each recomposition.
    val database = remember { AppDatabase.getDatabase(context) }
    val scope = rememberCoroutineScope()
    // Shared by the form content and the snackbar host, so both work on one snackbar queue.
    val messenger = remember { SnackbarHostState() }
    // The snapshot map, list and states below recompose the form whenever TestSetupContent changes
    // them.
    val answerMap = remember { mutableStateMapOf<Int, String>() }
    val showSetup = remember { mutableStateOf(false) }
    val ranges = remember { mutableStateListOf<SubjectRange>() }
    val testName = remember { mutableStateOf("") }
    val scoringType = remember { mutableStateOf(ScoringType.NEET) }
    val colors = MaterialTheme.colorScheme
    // Keyed on the color scheme, so the gradient is rebuilt only when the theme's colors change.
    val background = remember(colors) { Brush.verticalGradient(listOf(colors.surface, colors.surfaceVariant)) }
    // The key identifies this lambda's group; because tracking is on, the remembered lambda is
    // updated in place when its captured values change.
    val content = rememberComposableLambda(
        -1937146250, true,
        TestSetupContent(answerMap, scope, background, showSetup, messenger, ranges, database, testName, scoringType),
    )
    // The cast gives ComposableContent the plain composable type that Scaffold's snackbarHost slot
    // expects.
    @Suppress("UNCHECKED_CAST")
    val snackbarHost = rememberComposableLambda(1490275214, true, ComposableContent(messenger, 0)) as @Composable () -> Unit
    // The Scaffold's inner padding goes to the content as its first argument; the Box scrolls so a
    // form taller than the screen stays reachable.
    Scaffold(snackbarHost = snackbarHost) { padding ->
        Box(Modifier.verticalScroll(rememberScrollState())) { content(padding, currentComposer, 0) }
    }
}

/** The setup form's field labels (ComposableSingletons$TestSetupContentKt lambdas 1 to 5). */
object SetupLabels {
    @JvmField
    val testName: @Composable () -> Unit = { Text("Test Name") }

    @JvmField
    val testNameHint: @Composable () -> Unit = { Text("e.g. NEET Mock Test 1") }

    @JvmField
    val subject: @Composable () -> Unit = { Text("Subject") }

    @JvmField
    val start: @Composable () -> Unit = { Text("Start") }

    @JvmField
    val end: @Composable () -> Unit = { Text("End") }
}
