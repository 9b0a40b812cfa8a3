package unnamed

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Material3 slots as the lowered code calls them. */
object UiFactory {
    /** SnackbarHost(hostState): the snackbar slot of a screen's Scaffold (ComposableContent); nulls stand for the defaults. */
    @JvmStatic
    @Composable
    fun showContent(hostState: SnackbarHostState, modifier: Modifier?, snackbar: (@Composable (SnackbarData) -> Unit)?) =
        SnackbarHost(hostState, modifier ?: Modifier, snackbar ?: { Snackbar(it) })
}
