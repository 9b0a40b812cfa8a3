package unnamed

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.FabPosition
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat

// Java-callable forms of the material3, ui and core calls that HomeScreenKt makes (see
// ComposeFacades.kt), and the home screen's small app lambdas.

/** material3 AlertDialog with its parameters in the real order; Dialogs.show calls it. */
object AlertDialogs {
    @JvmStatic
    @JvmName("render")
    @Composable
    fun render(
        onDismissRequest: () -> Unit,
        confirmButton: @Composable () -> Unit,
        modifier: Modifier = Modifier,
        dismissButton: (@Composable () -> Unit)? = null,
        icon: (@Composable () -> Unit)? = null,
        title: (@Composable () -> Unit)? = null,
        text: (@Composable () -> Unit)? = null,
        shape: Shape = AlertDialogDefaults.shape,
        containerColor: Color = AlertDialogDefaults.containerColor,
        iconContentColor: Color = AlertDialogDefaults.iconContentColor,
        titleContentColor: Color = AlertDialogDefaults.titleContentColor,
        textContentColor: Color = AlertDialogDefaults.textContentColor,
        tonalElevation: Dp = AlertDialogDefaults.TonalElevation,
        properties: DialogProperties = DialogProperties(),
    ) = AlertDialog(
        onDismissRequest, confirmButton, modifier, dismissButton, icon, title, text, shape, containerColor,
        iconContentColor, titleContentColor, textContentColor, tonalElevation, properties,
    )
}

object AndroidLocals {
    @JvmField
    val LOCAL_CONTEXT: ProvidableCompositionLocal<Context> = LocalContext

    /** The same local, under the name TestResultScreens reads it by. */
    @JvmField
    val CONTEXT: ProvidableCompositionLocal<Context> = LocalContext
}

object PermissionChecks {
    /** 0 (PackageManager.PERMISSION_GRANTED) when the app holds [permission]. */
    @JvmStatic
    fun check(context: Context, permission: String) = ContextCompat.checkSelfPermission(context, permission)
}

object ArrayHelpers {
    @JvmStatic
    fun <T> asList(array: Array<T>): List<T> = array.asList()
}

/** A row of the home search (CoroutineTask kind 2): a synced test, or one student's synced result. */
sealed class ResultItem

class TestResultItem(@JvmField val data: Map<*, *>) : ResultItem()

class StudentResultItem(@JvmField val data: Map<*, *>) : ResultItem()

/** Back on the home screen (kind 3): on "home" it opens the exit dialog, elsewhere it goes back one route. */
class BackNavigation(
    private val backStack: SnapshotStateList<String>,
    private val currentRoute: MutableState<String>,
    private val showExitDialog: MutableState<Boolean>,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (currentRoute.value == "home") {
            showExitDialog.value = true
            return
        }
        if (backStack.size > 1) backStack.removeAt(backStack.lastIndex)
        currentRoute.value = backStack.lastOrNull() ?: "home"
    }
}

/** Closes the exit dialog (kind 1). */
class DismissAction(private val showExitDialog: MutableState<Boolean>, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        showExitDialog.value = false
    }
}

/** Records the permission request's answer (kind 1): granted only when every permission is. */
class PermissionResultHandler(
    private val permissionsGranted: MutableState<Boolean>,
    @JvmField val kind: Int,
) : (Map<String, Boolean>) -> Unit {
    override fun invoke(result: Map<String, Boolean>) {
        permissionsGranted.value = result.values.all { it }
    }
}
