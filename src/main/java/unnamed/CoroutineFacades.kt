@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

// Small pieces that the copied kotlinx-coroutines code reaches under the tree's names.

/** The tree's name for a Ref.ObjectRef's element. */
var NullableHolder.value: Any?
    get() = element
    set(v) {
        element = v
    }

/** The marker for "no value yet" of distinctUntilChanged (kotlinx.coroutines.flow.internal.NULL). */
object NoValue {
    @JvmField
    val marker: Any = kotlinx.coroutines.flow.internal.NULL
}
