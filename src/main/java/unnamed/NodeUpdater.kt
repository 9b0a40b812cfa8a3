package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/** A facade for the runtime's Updater.set, which lowered layouts call on their node. */
object NodeUpdater {
    /** Applies [block] with [value] to the current node when the node is new or [value] changed. */
    @JvmStatic
    fun <V> set(block: Any?.(V) -> Unit, composer: Composer, value: V) = Updater<Any?>(composer).set(value, block)
}
