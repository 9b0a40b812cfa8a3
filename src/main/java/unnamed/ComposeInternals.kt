@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.StateObject
import androidx.compose.runtime.snapshots.StateRecord
import androidx.compose.runtime.snapshots.currentSnapshot
import androidx.compose.runtime.snapshots.overwritableRecord
import androidx.compose.runtime.snapshots.readable
import androidx.compose.runtime.structuralEqualityPolicy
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

/**
 * A snapshot record holding one int, as the runtime's own record of a MutableIntState (which is
 * package-private there).
 */
class IntStateRecord(snapshotId: Long, @JvmField var value: Int) : StateRecord(snapshotId) {
    override fun assign(value: StateRecord) {
        this.value = (value as IntStateRecord).value
    }

    override fun create(): StateRecord = create(currentSnapshot().snapshotId)

    override fun create(snapshotId: Long): StateRecord = IntStateRecord(snapshotId, value)
}

/**
 * A snapshot record holding one float, as the runtime's own record of a MutableFloatState (which
 * is package-private there).
 */
class FloatStateRecord(snapshotId: Long, @JvmField var value: Float) : StateRecord(snapshotId) {
    override fun assign(value: StateRecord) {
        this.value = (value as FloatStateRecord).value
    }

    override fun create(): StateRecord = create(currentSnapshot().snapshotId)

    override fun create(snapshotId: Long): StateRecord = FloatStateRecord(snapshotId, value)
}

/** The runtime's snapshot record functions (androidx.compose.runtime.snapshots.SnapshotKt). */
object Snapshots {
    @JvmField
    val lock: Any = androidx.compose.runtime.snapshots.lock

    @JvmStatic
    fun currentSnapshot(): Snapshot = androidx.compose.runtime.snapshots.currentSnapshot()

    @JvmStatic
    fun <T : StateRecord> readable(record: T, state: StateObject): T = record.readable(state)

    @JvmStatic
    fun <T : StateRecord> current(record: T): T = androidx.compose.runtime.snapshots.current(record)

    @JvmStatic
    fun <T : StateRecord> overwritableRecord(record: T, state: StateObject, snapshot: Snapshot, candidate: T): T =
        record.overwritableRecord(state, snapshot, candidate)

    /** The record to write the new value into; the candidate's value is overwritten. */
    @JvmStatic
    fun <T : StateRecord> writable(record: T, state: StateObject, snapshot: Snapshot, candidate: T): T =
        record.overwritableRecord(state, snapshot, candidate)

    @JvmStatic
    fun notifyWrite(snapshot: Snapshot, state: StateObject) = androidx.compose.runtime.snapshots.notifyWrite(snapshot, state)
}

/** The mutation policy of the primitive states: structural equality. */
object StatePolicies {
    @JvmField
    val STRUCTURAL_EQUALITY: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}

/** Parcel creator of the tree's primitive states: kind 9 a MutableFloatHolder, kind 10 a MutableIntState. */
@Suppress("UNCHECKED_CAST")
class StateCreator<T>(private val kind: Int) : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T =
        (if (kind == 9) MutableFloatHolder(parcel.readFloat()) else MutableIntState(parcel.readInt())) as T

    override fun newArray(size: Int): Array<T?> = arrayOfNulls<Any>(size) as Array<T?>
}
