package unnamed

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Animation specs and material3 slots as the lowered code builds them. */
object UiFactory {
    /** tween(duration): mask bit 2 defaults the delay to 0, bit 4 the easing to FastOutSlowIn. */
    @JvmStatic
    fun <T> tweenSpec(durationMillis: Int, mask: Int, easing: Easing?): TweenSpec<T> =
        tween(durationMillis, 0, if (mask and 4 != 0 || easing == null) FastOutSlowInEasing else easing)

    /** SnackbarHost(hostState): the snackbar slot of a screen's Scaffold (ComposableContent); nulls stand for the defaults. */
    @JvmStatic
    @Composable
    fun showContent(hostState: SnackbarHostState, modifier: Modifier?, snackbar: (@Composable (SnackbarData) -> Unit)?) =
        SnackbarHost(hostState, modifier ?: Modifier, snackbar ?: { Snackbar(it) })
}
