@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The press state of foundation's AbstractClickableNode, which keeps it private: the interaction
 * source it emits to, and the press it has emitted and not yet released (EmitSuspendLambda.kt,
 * SessionCollectContinuation.kt).
 */
class Controller {
    @JvmField
    var eventSink: MutableInteractionSource? = null

    @JvmField
    var pendingEvent: PressInteraction.Press? = null
}

/**
 * Emits interaction from a hand-written state machine: runs the suspend emit with continuation,
 * returning COROUTINE_SUSPENDED when it suspends.
 */
fun MutableInteractionSource.emit(interaction: Interaction, continuation: Continuation<Unit>): Any? =
    suspend { emit(interaction) }.startCoroutineUninterceptedOrReturn(continuation)
