package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Animation state for a swipe: runs a first animation phase, waits on a signal and then
 * runs a second phase.
 */
class SwipeAnimationState(
    var initialOffset: Offset,
    val swipeThreshold: Float,
    val allowLeftSwipe: Boolean,
) {
    var pendingValue: Float? = null
    var pendingOffset: Offset? = null

    val animatable = Animatable(0f)
    val velocityAnimatable = Animatable(0f)
    val scaleAnimatable = Animatable(0f)

    // Awaited between the two animation phases
    val signal = CompletableDeferred<Unit>()

    val isSwipeActive = mutableStateOf(false)
    val isAnimating = mutableStateOf(false)

    suspend fun start() {
        coroutineScope {
            // Both animations run concurrently, and coroutineScope returns only when both finish.
            launch { animatable.animateTo(swipeThreshold) }
            launch { scaleAnimatable.animateTo(1f) }
        }
        isSwipeActive.value = true
        // The swipe stays active until the signal completes. Then both values animate back to 0.
        signal.await()
        coroutineScope {
            launch { animatable.animateTo(0f) }
            launch { scaleAnimatable.animateTo(0f) }
        }
    }
}
