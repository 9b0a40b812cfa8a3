@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")

package unnamed

import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.StateObject
import androidx.compose.runtime.snapshots.StateRecord
import androidx.compose.runtime.snapshots.currentSnapshot
import androidx.compose.runtime.snapshots.overwritableRecord
import androidx.compose.runtime.snapshots.readable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.fontscaling.FontScaleConverter
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory
import androidx.compose.runtime.DerivedStateObserver
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.internal.SnapshotThreadLocal
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

// Small pieces that the copied Compose internals call: static helpers and factories doing their
// work through the real libraries.

/** The hash step of a data class's hashCode: adds a Boolean's hash, then multiplies by [factor]. */
object Helpers {
    @JvmStatic
    fun mixHash(hash: Int, factor: Int, value: Boolean): Int = (hash + value.hashCode()) * factor
}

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

    /** The setter that a state's component2() returns. */
    @JvmStatic
    fun setterOf(state: MutableState<Any?>): (Any?) -> Unit = { state.value = it }

    @JvmStatic
    fun notifyWrite(snapshot: Snapshot, state: StateObject) = androidx.compose.runtime.snapshots.notifyWrite(snapshot, state)
}

/** Parcel creator of the primitive states: kind 9 a MutableFloatHolder, kind 10 a MutableIntState. */
@Suppress("UNCHECKED_CAST")
class StateCreator<T>(private val kind: Int) : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T =
        (if (kind == 9) MutableFloatHolder(parcel.readFloat()) else MutableIntState(parcel.readInt())) as T

    override fun newArray(size: Int): Array<T?> = arrayOfNulls<Any>(size) as Array<T?>
}

/** TextUnitType equality on raw type bits. */
object UnitType {
    @JvmStatic
    fun same(type: Long, other: Long): Boolean = TextUnitType(type) == TextUnitType(other)
}

/** The parts of a packed TextUnit. */
object TextLength {
    @JvmStatic
    fun typeOf(packed: Long): Long = TextUnit(packed).rawType

    @JvmStatic
    fun valueOf(packed: Long): Float = TextUnit(packed).value
}

/** Packs a TextUnit from its raw type bits and value. */
object TextLengthPacker {
    @JvmStatic
    fun pack(type: Long, value: Float): Long = androidx.compose.ui.unit.pack(type, value).packedValue
}

/** Packs a DpSize from its width and height in dp. */
object SizePacker {
    @JvmStatic
    fun pack(width: Float, height: Float): Long = DpSize(width.dp, height.dp).packedValue
}

/** A failed precondition of the unit conversions. */
object Precheck {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}

/** The non-linear font scaling curves of ui-unit. */
object ScaleCurves {
    /** The font sizes (sp) that the factory's lookup tables hold. */
    @JvmField
    val scales = floatArrayOf(8f, 10f, 12f, 14f, 18f, 20f, 24f, 30f, 100f)

    @JvmStatic
    fun lookup(fontScale: Float): FontScaleConverter? = FontScaleConverterFactory.forScale(fontScale)
}

/** The cache of the current locale list: the platform list it was built from and the result. */
class CacheSlot {
    @JvmField
    val lock = Monitor()

    @JvmField
    var key: Any? = null

    @JvmField
    var value: Any? = null
}

/** A lock object, as ui-text's platform caches use (its SynchronizedObject is internal there). */
class Monitor

object LocaleCacheHolder {
    @JvmField
    val SLOT = CacheSlot()
}

/** The per-thread holder of the derived-state observer list (the runtime's is private). */
object ThreadLocals {
    @JvmField
    val CONTEXT = SnapshotThreadLocal<MutableVector<DerivedStateObserver>>()
}

/** The value a produced state holds until its producer has set one. */
object EmptyValue

/**
 * The two blocks of collectAsState: kind 2 is the producer, collecting the flow [second] into the
 * ProduceStateScope it runs in (in the context [first] unless that is empty); kind 1 is the
 * LaunchedEffect block, running the producer [first] on the state [second]. Kind 10 is the home
 * screen's permission effect: unless [second] (permissions granted) is true, the launcher [first]
 * asks for the camera and, from API 33, image media and notifications, else external storage read
 * and write (the ones HomeScreen checks).
 */
class EffectBlock(
    private val first: Any?,
    private val second: Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : Function2<Any?, Continuation<Unit>, Any?> {
    @Suppress("UNCHECKED_CAST")
    private val body: suspend (Any?) -> Unit = when (kind) {
        10 -> { _ ->
            if (!(second as MutableState<Boolean>).value) {
                (first as ManagedActivityResultLauncher<Array<String>, *>).launch(
                    if (Build.VERSION.SDK_INT >= 33) {
                        arrayOf("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES", "android.permission.POST_NOTIFICATIONS")
                    } else {
                        arrayOf("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                    },
                )
            }
        }
        1 -> { scope ->
            val producer = first as suspend ProduceStateScope<Any?>.() -> Unit
            ProduceScope(second as MutableState<Any?>, (scope as CoroutineScope).coroutineContext).producer()
        }
        else -> { scope ->
            val state = scope as ProduceStateScope<Any?>
            val flow = second as Flow<Any?>
            val context = first as CoroutineContext
            if (context == EmptyCoroutineContext) {
                flow.collect { state.value = it }
            } else {
                withContext(context) { flow.collect { state.value = it } }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Continuation<Unit>): Any? =
        (body as Function2<Any?, Continuation<Unit>, Any?>).invoke(scope, continuation)
}

/** A ProduceStateScope over [state] (the runtime's ProduceStateScopeImpl is private). */
private class ProduceScope<T>(state: MutableState<T>, override val coroutineContext: CoroutineContext) :
    ProduceStateScope<T>, MutableState<T> by state {
    override suspend fun awaitDispose(onDispose: () -> Unit): Nothing {
        try {
            suspendCancellableCoroutine<Nothing> { }
        } finally {
            onDispose()
        }
    }
}
