package unnamed

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween

/** Animation specs as the lowered code builds them. */
object UiFactory {
    /** tween(duration): mask bit 2 defaults the delay to 0, bit 4 the easing to FastOutSlowIn. */
    @JvmStatic
    fun <T> tweenSpec(durationMillis: Int, mask: Int, easing: Easing?): TweenSpec<T> =
        tween(durationMillis, 0, if (mask and 4 != 0 || easing == null) FastOutSlowInEasing else easing)
}
