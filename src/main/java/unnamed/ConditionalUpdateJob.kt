/*
 * Turns a pointer press into press interactions. Launched coroutines emit and store a Press, the
 * gesture then suspends until the pointer is released, and a second launch emits Release or Cancel
 * for the stored press and clears it. pressState is what links the two launches.
 */
package unnamed

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Press handler: reports the press when it starts and again once it is released or cancelled.
fun conditionalUpdateJob(
    scope: CoroutineScope,
    pressState: MutableState<PressInteraction.Press?>,
    interactionSource: MutableInteractionSource,
): suspend PressGestureScope.(Offset) -> Unit = { offset ->
    scope.launch {
        val press = PressInteraction.Press(offset)
        interactionSource.emit(press)
        pressState.value = press
    }
    val released = tryAwaitRelease()
    scope.launch {
        // The press is read back from the state rather than a local, so nothing is emitted when
        // the state is already null.
        pressState.value?.let { press ->
            interactionSource.emit(
                if (released) PressInteraction.Release(press) else PressInteraction.Cancel(press)
            )
            pressState.value = null
        }
    }
}
