package unnamed

import androidx.compose.runtime.Composer

/** The runtime's Updater.set for a layout node: applies [setter] to the node when [value] is new. */
object CloseableUtils {
    @JvmStatic
    fun <T, V> update(setter: T.(V) -> Unit, composer: Composer, value: V) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, setter)
        }
    }
}
