package unnamed

import kotlinx.coroutines.CompletableDeferred

// Small pieces that the copied Compose internals (issue 12) call under the tree's names: static
// helpers and factories doing their work through the real libraries.

/** kotlin.text's repeat, as TextConstants calls it. */
object StringRepeat {
    @JvmStatic
    fun repeat(text: CharSequence, times: Int): String = text.repeat(times)
}

/** The hash step of a data class's hashCode: adds a Boolean's hash, then multiplies by [factor]. */
object Helpers {
    @JvmStatic
    fun mixHash(hash: Int, factor: Int, value: Boolean): Int = (hash + value.hashCode()) * factor
}

/** The signal a ripple-style animation awaits between its two phases. */
fun CompletionSignal(): CompletableDeferred<Unit> = CompletableDeferred()
