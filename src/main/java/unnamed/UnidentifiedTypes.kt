package unnamed

import kotlin.coroutines.Continuation

// The smallest forms of the types that the small copied library files use and
// that no served library offers to them (unidentified, or kept package-private by the library):
// only what those files' own lines need.

/** What a ContentHolder holds. */
interface Content

/** The base of DefaultHandler: it keeps the arguments it is built with. */
abstract class HandlerBase(@JvmField val args: HandlerArgs)

/** The arguments of a HandlerBase. */
interface HandlerArgs

/** The event a ClickCallback receives. */
interface ClickEvent

/** The factory FontLoaderFactory extends. */
interface LoaderFactory

/** One element of an ElementList. */
interface Element

/** The three kinds of instance that SharedInstances keeps. */
interface PrimaryStore

interface SecondaryStore

interface TertiaryStore

/** A node that WalkerCallbacks visit. */
interface Node

/** The base of ExtendedTask, and the source it reads from. */
open class TaskBase

interface TaskSource

/** The function type SavedStateCallback extends. */
interface BaseFunction

/** What a Mapper reads and what it makes. */
interface MapSource

interface MapResult

/** A source, and the output an OutputSource exposes besides. */
interface Source

interface Output

/** What a TypeRegistry holds for a class. */
interface AdapterEntry

/** A state that resolves to a value (PendingResolution is the one that has none yet). */
abstract class ResolutionState {
    abstract fun resolve(): ResolvedValue
}

interface ResolvedValue

/** The enum whose ordinals ModeOrdinals maps: seven constants. */
enum class ModeKinds {
    KIND_0, KIND_1, KIND_2, KIND_3, KIND_4, KIND_5, KIND_6;

    companion object {
        @JvmStatic
        fun all(): Array<ModeKinds> = entries.toTypedArray()
    }
}

/** A node of an expression that evaluates to a double in a scope and an environment. */
abstract class DoubleSource {
    abstract fun evaluate(scope: EvalScope?, env: EvalEnv?): Double
}

interface EvalScope

interface EvalEnv

/** The base of AppSingleton, the default factory it names, and the store it keeps. */
open class SingletonBase

class DefaultFactory(@JvmField val kind: Int)

class InstanceStore

/** The owner of the suspend call that SuspendContinuation resumes. */
interface SuspendOwner

/** The suspend call SuspendContinuation resumes: it has nothing left to do and completes. */
object ResumableCall {
    @JvmStatic
    fun call(owner: SuspendOwner?, continuation: Continuation<*>): Any? = kotlin.Unit
}

/** What runDelay dispatches on. */
interface DispatcherOwner {
    val dispatcher: DelayDispatcher
}

interface DelayDispatcher {
    fun dispatch(delayMs: Long, periodMs: Long)
}

/** What mainDispatchBlock switches into the Main mode. */
interface ModeOwner {
    var mode: Mode
}

enum class Mode { Main }

object ModeSwitch {
    fun enter(owner: ModeOwner, mode: Mode): Any? {
        owner.mode = mode
        return owner
    }
}

/**
 * The base of BoundedTextNode: ML Kit's Text.TextBase (text, bounding box, corner points,
 * recognized language), whose constructor is package-private there.
 */
abstract class TextNodeBase(
    @JvmField val text: String?,
    @JvmField val boundingBox: android.graphics.Rect?,
    @JvmField val cornerPoints: List<*>?,
    @JvmField val recognizedLanguage: String?,
)

/** The key index of Guava's RegularImmutableMap (package-private there): lookup and size. */
abstract class HashIndex(@JvmField val size: Int) {
    abstract fun get(key: Any?): Any?
}

/** The function type HandlerMarker extends. */
interface FunctionMarker

/** What a ChannelHolder holds. */
interface HeldValue

/** A key that IndexedKey pairs with an index (and is one itself). */
abstract class KeyDescriptor

// camera2-pipe-integration's LowLightBoostControl, which LowLightBoostListener serves, is not
// served here; and camera2-pipe's Request.Listener (whose onComplete takes a value-class frame
// number) cannot be implemented from Java. These are the forms LowLightBoostListener's lines use.

/** The capture result callback LowLightBoostListener implements. */
interface CaptureResultListener {
    fun onCaptureCompleted(session: CaptureRequestInfo?, timestamp: Long, result: CaptureResultData)
}

/** The request a capture result belongs to. */
interface CaptureRequestInfo

/** A completed capture's metadata, holding the camera2 result. */
class CaptureResultData(@JvmField val metadata: CaptureResultMetadata)

class CaptureResultMetadata(@JvmField val result: android.hardware.camera2.CaptureResult)

/**
 * The low-light boost control: while enabled and with a callback, a result's boost state is
 * applied to the target.
 */
abstract class LowLightBoostController {
    @JvmField
    var callback: Any? = null

    @JvmField
    var enabled: Boolean = false

    @JvmField
    var target: Any? = null

    abstract fun applyBoost(target: Any?, state: Int)
}

// grpc-core keeps RetriableStream's state private and its Substream package-private: these are
// the forms FlowWindowCallback (its BufferSizeTracer) reads and writes.

/** A retriable call: its state, lock and buffer accounting, and its commit step. */
abstract class RetryingCall {
    @JvmField
    val lock = Any()

    @JvmField
    var state = RetryState()

    @JvmField
    var usedBuffer: Long = 0

    @JvmField
    var perCallBufferLimit: Long = 0

    @JvmField
    var channelBufferLimit: Long = 0

    @JvmField
    val bufferMeter = BufferMeter()

    /** Commits to the substream; the returned task finishes the commit outside the lock. */
    abstract fun commit(substream: SubstreamState): CommitTask?
}

/** The call's state: the committed substream's task, once there is one. */
class RetryState {
    @JvmField
    var committed: Any? = null
}

/** The channel-wide buffer use shared by its calls. */
class BufferMeter {
    @JvmField
    val used: Any = java.util.concurrent.atomic.AtomicLong()
}

/** One attempt of a retriable call. */
class SubstreamState {
    @JvmField
    var closed = false

    @JvmField
    var bufferLimitExceeded = false
}

/** What remains of a commit, run outside the call's lock. */
fun interface CommitTask : Runnable
