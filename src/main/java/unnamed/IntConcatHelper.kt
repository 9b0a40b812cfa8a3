package unnamed

import androidx.compose.runtime.Composer

/** Helpers for string building and for the key-hash step of the lowered layout code. */
object IntConcatHelper {
    /** [prefix] followed by [value]. */
    @JvmStatic
    fun prefixed(value: Int, prefix: String): String = prefix + value

    /** [prefix], [value], then [suffix]. */
    @JvmStatic
    fun wrapped(value: Int, prefix: String, suffix: String): String = prefix + value + suffix

    /** Remembers the node's key [hash] and applies [value] with [setter] (the body of Updater.set). */
    @JvmStatic
    fun <T> applyKeyHash(hash: Int, composer: Composer, value: Int, setter: T.(Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter)
    }

    /** The same step under the names ScanCardContent and TestSetupContent call it by. */
    @JvmStatic
    fun <T> updateInt(hash: Int, composer: Composer, value: Int, setter: T.(Int) -> Unit) =
        applyKeyHash(hash, composer, value, setter)

    @JvmStatic
    fun <T> updateKeyHash(hash: Int, composer: Composer, value: Int, setter: T.(Int) -> Unit) =
        applyKeyHash(hash, composer, value, setter)

    /** [first], [second], then [third]. */
    @JvmStatic
    fun concat(first: String, second: String, third: String): String = first + second + third
}
