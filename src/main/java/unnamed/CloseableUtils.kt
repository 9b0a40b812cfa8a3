@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.runtime.Composer
import java.io.Closeable
import kotlin.io.closeFinally as kotlinCloseFinally

/** A facade for two small library helpers of lowered code. */
object CloseableUtils {
    /** kotlin.io's `use` clean-up: closes [closeable]; a failure to close is added to [cause]. */
    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) = closeable.kotlinCloseFinally(cause)

    /** The runtime's Updater.set for a layout node: applies [setter] to the node when [value] is new. */
    @JvmStatic
    fun <T, V> update(setter: T.(V) -> Unit, composer: Composer, value: V) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, setter)
        }
    }

    /** The same step, under the name TestResultScreens calls it by. */
    @JvmStatic
    fun <T, V> applySetter(setter: T.(V) -> Unit, composer: Composer, value: V) = update(setter, composer, value)
}
