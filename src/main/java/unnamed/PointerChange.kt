package unnamed

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType

/**
 * The fields of compose-ui's PointerInputChange that the pointer helpers (FutureHelpers)
 * read, taken from a real change: positions are packed Offsets (x bits high, y bits low) and the
 * type is PointerType's number (1 is touch).
 */
class PointerChange(private val change: PointerInputChange) {
    @JvmField val previousPressed: Boolean = change.previousPressed
    @JvmField val pressed: Boolean = change.pressed
    @JvmField val position: Long = change.position.packedValue
    @JvmField val previousPosition: Long = change.previousPosition.packedValue
    @JvmField val type: Int = when (change.type) {
        PointerType.Touch -> 1
        PointerType.Mouse -> 2
        PointerType.Stylus -> 3
        PointerType.Eraser -> 4
        else -> 0
    }

    fun isConsumed(): Boolean = change.isConsumed
}
