package unnamed

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The effect block of FlagStateKt.rememberFlag: foundation's collect block of one of
 * InteractionSource.collectIs{Pressed,Focused,Hovered,Dragged}AsState (an anonymous lambda there;
 * the four compile alike, so which one this is cannot be told). This form is the pressed one: the
 * flag is true while a press is held. The continuation and kind passed in are unused.
 */
class FlagEffect(
    source: InteractionSource,
    flag: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> by collectPresses(source, flag)

@Suppress("UNCHECKED_CAST")
private fun collectPresses(
    source: InteractionSource,
    flag: MutableState<Boolean>,
): Function2<CoroutineScope, Continuation<Unit>, Any?> {
    val block: suspend CoroutineScope.() -> Unit = {
        val presses = mutableListOf<PressInteraction.Press>()
        source.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> presses.add(interaction)
                is PressInteraction.Release -> presses.remove(interaction.press)
                is PressInteraction.Cancel -> presses.remove(interaction.press)
            }
            flag.value = presses.isNotEmpty()
        }
    }
    return block as Function2<CoroutineScope, Continuation<Unit>, Any?>
}
