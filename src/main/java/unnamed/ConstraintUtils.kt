@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.offset

/** Calls on packed Constraints values (their real functions have value-class names). */
object ConstraintUtils {
    /** The constraints shrunk by horizontal and vertical px (Constraints.offset by the negated amounts). */
    @JvmStatic
    fun deflate(horizontal: Int, vertical: Int, constraints: Long): Long =
        Constraints(constraints).offset(-horizontal, -vertical).value

    /** Constraints.copy; bits 0-3 of mask keep minWidth, maxWidth, minHeight, maxHeight as they are. */
    @JvmStatic
    fun copyConstraints(constraints: Long, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int): Long {
        val from = Constraints(constraints)
        return from.copy(
            minWidth = if (mask and 1 != 0) from.minWidth else minWidth,
            maxWidth = if (mask and 2 != 0) from.maxWidth else maxWidth,
            minHeight = if (mask and 4 != 0) from.minHeight else minHeight,
            maxHeight = if (mask and 8 != 0) from.maxHeight else maxHeight,
        ).value
    }
}
