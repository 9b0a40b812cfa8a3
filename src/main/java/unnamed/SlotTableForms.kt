@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.collection.MutableScatterSet
import androidx.compose.runtime.Anchor
import androidx.compose.runtime.Applier
import androidx.compose.runtime.collection.MutableVector

// compose-runtime's change-list Operation is a sealed class (nothing outside the runtime can extend
// it), and its SlotWriter and RememberManager keep what AppendSlotOperation uses private. These are
// their smallest forms: a slot table whose group and slot arrays have no gap, each group's entry in
// groups being the index of its first slot.

/** A change-list operation: how many int and object arguments it takes, and what it does. */
abstract class SlotOperation(@JvmField val ints: Int, @JvmField val objects: Int, @JvmField val mask: Int) {
    abstract fun execute(
        args: OperationArgs,
        applier: Applier<*>,
        writer: SlotTableWriter,
        manager: RememberManager,
        errorContext: OperationErrorContext?,
    )
}

/** The object arguments an operation is run with. */
fun interface OperationArgs {
    fun getObject(index: Int): Any?
}

/** Where an operation failed, for the error the runtime reports. */
interface OperationErrorContext

/** The remember observers an operation registers: in order, and as a set. */
class RememberManager {
    @JvmField
    val rememberedItems = MutableVector<Any?>(arrayOfNulls(16), 0)

    @JvmField
    val trackedItems = MutableScatterSet<Any>()
}

/** A writer over a slot table: the current slot range, and inserting slots. */
class SlotTableWriter(@JvmField var groups: IntArray, @JvmField var slots: Array<Any?>) {
    @JvmField
    var insertCount = 0

    @JvmField
    var currentSlot = 0

    @JvmField
    var currentSlotEnd = 0

    fun anchorIndex(anchor: Anchor): Int = anchor.location

    fun groupIndexToAddress(index: Int): Int = index

    /** The first slot of the group at address; past the last group, the end of the slots. */
    fun slotIndex(address: Int, groups: IntArray): Int = if (address < groups.size) groups[address] else slots.size

    /** Inserts size empty slots at currentSlot; the groups after group start that much later. */
    fun insertSlots(size: Int, group: Int) {
        val at = currentSlot
        slots = arrayOfNulls<Any?>(slots.size + size).also { grown ->
            slots.copyInto(grown, 0, 0, at)
            slots.copyInto(grown, at + size, at, slots.size)
        }
        for (index in group + 1 until groups.size) {
            if (groups[index] >= at) groups[index] += size
        }
    }
}
