@file:Suppress(
    "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_INTERFACE", "EXPOSED_RECEIVER_TYPE",
    "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "UNCHECKED_CAST",
    "UNUSED_PARAMETER",
)

package unnamed

import android.hardware.camera2.CameraDevice
import androidx.camera.camera2.pipe.CameraGraph
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.durationScale
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback
import androidx.compose.ui.unit.IntRect
import androidx.room.RoomDatabase
import androidx.room.TriggerBasedInvalidationTracker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import com.google.common.util.concurrent.ListenableFuture
import java.util.UUID
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex

// What the library cases of CoroutineBlock reach under facade names: members of the real
// classes that the code calls by other names or with an explicit continuation (a hand-written
// body cannot make a suspend call, so these start the call and hand back its value or
// COROUTINE_SUSPENDED), and small forms of what the libraries keep private, of what is not served
// here (camera2-pipe-integration) and of what is not identified. The typealiases are in
// TypeAliases.kt.

/** Starts [block] for a hand-written body: its value, or COROUTINE_SUSPENDED and [completion] is resumed later. */
private fun callSuspend(completion: Continuation<*>, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)

private fun Any.privateField(owner: Class<*>, name: String): Any? =
    owner.getDeclaredField(name).apply { isAccessible = true }.get(this)

private fun Any.setPrivateField(owner: Class<*>, name: String, value: Any?) {
    owner.getDeclaredField(name).apply { isAccessible = true }.set(this, value)
}

/** A library's compiler-made static accessor (access$...), called through reflection. */
private fun Class<*>.accessor(name: String, vararg args: Any?): Any? =
    try {
        declaredMethods.first { it.name == "access\$$name" && it.parameterCount == args.size }.invoke(null, *args)
    } catch (e: java.lang.reflect.InvocationTargetException) {
        throw e.targetException
    }

// ---- kotlinx-coroutines and the stdlib ----

/** The tree reads a scope's context as a call. */
operator fun CoroutineContext.invoke(): CoroutineContext = this

object ScopeBuilders {
    @JvmStatic fun coroutineScope(block: ScopedLambda, completion: Continuation<*>): Any? =
        callSuspend(completion) { coroutineScope { block.run(this) } }

    @JvmStatic fun coroutineScope(block: Function2<Any?, Any?, Any?>, completion: Continuation<*>): Any? =
        callSuspend(completion) { coroutineScope(block as suspend CoroutineScope.() -> Any?) }
}

object Jobs {
    @JvmStatic fun jobOf(context: CoroutineContext): Job = context.job

    @JvmStatic fun ensureActive(context: CoroutineContext) = context.ensureActive()

    @JvmStatic fun cancelAndJoin(job: Job, completion: Continuation<*>): Any? = callSuspend(completion) { job.cancelAndJoin() }
}

object Deferreds {
    @JvmStatic fun awaitAll(deferreds: List<*>, completion: Continuation<*>): Any? =
        callSuspend(completion) { (deferreds as List<Deferred<Any?>>).awaitAll() }
}

fun Deferred<*>.await(completion: Continuation<*>): Any? = callSuspend(completion) { await() }

object CompilerThrows {
    @JvmStatic fun nothingValue(): Nothing = throw KotlinNothingValueException()

    @JvmStatic fun noWhenBranch(): Nothing = throw NoWhenBranchMatchedException()
}

object Closeables {
    @JvmStatic fun closeFinally(closeable: AutoCloseable?, cause: Throwable?) = closeable.closeFinally(cause)
}

var Ref.BooleanRef.value: Boolean
    get() = element
    set(v) {
        element = v
    }

var Ref.FloatRef.value: Float
    get() = element
    set(v) {
        element = v
    }

object ContextKeys {
    @JvmField val interceptor: ContinuationInterceptor.Key = ContinuationInterceptor
}

object ContextCombiner {
    @JvmStatic fun combine(first: CoroutineContext, second: CoroutineContext): CoroutineContext = first + second
}

/** A thread-local value installed while a coroutine runs (kotlinx's ThreadLocal.asContextElement). */
fun ThreadLocalElement(value: CoroutineContext, threadLocal: ThreadLocal<CoroutineContext>): CoroutineContext.Element =
    threadLocal.asContextElement(value)

/** Mutex.lock for Mutex.withLock's start (kotlinx's lock block of a suspending lock). */
object MutexLockBlock {
    @JvmField val instance: suspend Mutex.() -> Unit = { lock(null) }
}

object CoroutineStarts {
    @JvmStatic fun startWithReceiver(block: suspend Mutex.() -> Unit, receiver: Mutex, completion: Continuation<*>): Any? =
        block.startCoroutineUninterceptedOrReturn(receiver, completion as Continuation<Unit>)

    @JvmStatic fun intercepted(continuation: Continuation<*>): Continuation<Any?> = (continuation as Continuation<Any?>).intercepted()
}

/** Case 12's owner: the mutex its block runs under. */
interface MutexHolder {
    val mutex: Mutex
}

// ---- kotlinx-coroutines flows (shareIn/stateIn's launchSharing, cases 9 and 10) ----

fun Flow<Any?>.collect(collector: FlowCollector<Any?>, completion: Continuation<*>): Any? =
    callSuspend(completion) { collect(collector) }

fun MutableSharedFlow<*>.subscriptionCount(): StateFlow<Int> = subscriptionCount

object StartPolicies {
    @JvmField val eager: SharingStarted = SharingStarted.Eagerly
    @JvmField val lazy: SharingStarted = SharingStarted.Lazily
}

object FlowMarkers {
    @JvmField val noValue: Any = kotlinx.coroutines.flow.NO_VALUE
}

object FlowDefaults {
    @JvmStatic val defaultConcurrency: Int get() = kotlinx.coroutines.flow.DEFAULT_CONCURRENCY
}

object OverflowPolicy {
    @JvmField val SUSPEND = kotlinx.coroutines.channels.BufferOverflow.SUSPEND
}

object DiscardCollector {
    @JvmField val instance: FlowCollector<Any?> = kotlinx.coroutines.flow.internal.NopCollector
}

/**
 * SharingStarted.WhileSubscribed's commands for a subscriber count (its transformLatest block):
 * START while there are subscribers; else, after the stop timeout, STOP and, after the replay
 * expiration, STOP_AND_RESET_REPLAY_CACHE.
 */
class CommandBlock(private val started: SharingStarted, completion: Continuation<*>?) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, count: Any?) {
        if (count as Int > 0) {
            collector.emit(SharingCommand.START)
            return
        }
        val type = started.javaClass
        delay(started.privateField(type, "stopTimeout") as Long)
        val replayExpiration = started.privateField(type, "replayExpiration") as Long
        if (replayExpiration > 0) {
            collector.emit(SharingCommand.STOP)
            delay(replayExpiration)
        }
        collector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
    }
}

/** collectLatest's block: each value's handling, cancelled when the next value comes. */
class LatestBlock(private val action: Function2<Any?, Any?, Any?>, completion: Continuation<*>?) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        collector.emit((action as suspend (Any?) -> Any?).invoke(value))
    }
}

/** dropWhile: the flow from the first value the predicate refuses. */
fun FilteredFlow(flow: Flow<Any?>, predicate: suspend (Any?) -> Boolean, kind: Int): Flow<Any?> = flow.dropWhile(predicate)

/**
 * Small predicates merged into one class: 6 drops commands until START
 * (WhileSubscribed), 5 waits for a camera state that is settled (opened or closed).
 */
class PredicateBlock(arity: Int, completion: Continuation<*>?, private val kind: Int) : suspend (Any?) -> Boolean {
    override suspend fun invoke(value: Any?): Boolean = when (kind) {
        6 -> value != SharingCommand.START
        else -> value is CameraOpened || value is CameraClosed
    }
}

/** The first subscriber: a subscription count above 0. */
class SubscriberPredicate(arity: Int, completion: Continuation<*>?, kind: Int) : suspend (Any?) -> Boolean {
    override suspend fun invoke(value: Any?): Boolean = (value as Int) > 0
}

/** A usable animation scale: above 0. */
class PositivePredicate(arity: Int, completion: Continuation<*>?) : suspend (Any?) -> Boolean {
    override suspend fun invoke(value: Any?): Boolean = (value as Float) > 0f
}

// ---- compose-animation-core: animateValueAsState (case 1) and InfiniteTransition.run (case 11) ----

/** Animatable's members under facade names. */
val Animatable<Any?, AnimationVector>.targetState: State<Any?>
    get() = object : State<Any?> {
        override val value: Any?
            get() = targetValue
    }

fun Animatable<Any?, AnimationVector>.currentValue(): Any? = value

/** Animatable.animateTo with the default initial velocity, for a hand-written body. */
object AnimatableValues {
    @JvmStatic fun animateToDefault(
        animatable: Animatable<Any?, AnimationVector>, targetValue: Any?, spec: AnimationSpec<Any?>,
        block: ((Animatable<Any?, AnimationVector>) -> Unit)?, completion: Continuation<*>, mask: Int,
    ): Any? = callSuspend(completion) { animatable.animateTo(targetValue, spec, block = block) }
}

/** animateValueAsState's default spec: spring(). */
object AnimationDefaults {
    @JvmField val defaultSpec: AnimationSpec<Any?> = androidx.compose.animation.core.spring()
}

/** Reads the animation duration scale of the scope's context. */
class ScaleReader(private val scope: CoroutineScope, kind: Int) : () -> Float {
    override fun invoke(): Float = scope.coroutineContext.durationScale
}

fun SnapshotFlow(block: ScopedLambda, kind: Int): Flow<Any?> = snapshotFlow { block.read() }

object AnimationKeys {
    @JvmField val infinitePolicyKey: CoroutineContext.Key<*> = InfiniteAnimationPolicy.Key
}

object PolicyErrors {
    @JvmStatic fun unsupported(): Nothing =
        throw UnsupportedOperationException("Infinite animations are not supported by the InfiniteAnimationPolicy in this context.")
}

object FrameClocks {
    @OptIn(androidx.compose.runtime.ExperimentalComposeApi::class)
    @JvmStatic fun clockOf(context: CoroutineContext): MonotonicFrameClock = context.monotonicFrameClock
}

fun MonotonicFrameClock.withFrameNanos(onFrame: (Long) -> Any?, completion: Continuation<*>): Any? =
    callSuspend(completion) { withFrameNanos(onFrame) }

/**
 * InfiniteTransition.run's frame (its private lambda): on the first frame or a new duration scale
 * it restarts its animations, then plays them at the scaled play time (or skips them to the end
 * at scale 0).
 */
class FrameBlock(
    private val toolingOverride: MutableValue, private val transition: InfiniteTransition, private val scale: Ref.FloatRef,
    private val scope: CoroutineScope, kind: Int,
) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) {
        val type = InfiniteTransition::class.java
        val currentTime = (toolingOverride.value as State<Long>?)?.value ?: frameTimeNanos
        val animations = type.accessor("get_animations\$p", transition) as androidx.compose.runtime.collection.MutableVector<InfiniteTransition.TransitionAnimationState<*, *>>
        val startTime = type.accessor("getStartTimeNanos\$p", transition) as Long
        if (startTime == androidx.compose.animation.core.AnimationConstants.UnspecifiedTime ||
            scale.element != scope.coroutineContext.durationScale
        ) {
            type.accessor("setStartTimeNanos\$p", transition, frameTimeNanos)
            animations.forEach { it.reset() }
            scale.element = scope.coroutineContext.durationScale
        }
        if (scale.element == 0f) {
            animations.forEach { it.skipToEnd() }
        } else {
            val started = type.accessor("getStartTimeNanos\$p", transition) as Long
            type.accessor("onFrame", transition, ((currentTime - started) / scale.element).toLong())
        }
    }
}

/**
 * Small blocks merged into one class: 0 is case 0's pointer-input body (the library
 * it belongs to is not identified; it runs until cancelled, as the case expects), 1 is
 * ContentInViewNode's bring-into-view scroll (the library's own block), and the two-argument form
 * is a snapshotFlow reader.
 */
class ScopedLambda {
    private val kind: Int
    private val first: Any?
    private val second: Any?
    private val third: Any?
    private val fourth: Any?

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, completion: Continuation<*>?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    constructor(reader: Function0<Any?>, completion: Continuation<*>?) {
        kind = 2
        first = reader
        second = null
        third = null
        fourth = null
    }

    /** The snapshotFlow reader's value. */
    fun read(): Any? = (first as Function0<Any?>).invoke()

    /** Kind 0's body in its coroutine scope. */
    suspend fun run(scope: CoroutineScope): Any? = awaitCancellation()

    /** Kind 1: ContentInViewNode.launchAnimation's scroll block (animator, node, spec, job). */
    fun scrollBlock(): suspend (Any?) -> Unit {
        val type = Class.forName("androidx.compose.foundation.gestures.ContentInViewNode\$launchAnimation\$2\$1")
        val constructor = type.declaredConstructors.first { it.parameterCount == 5 }.apply { isAccessible = true }
        return constructor.newInstance(first, second, third, fourth, null) as suspend (Any?) -> Unit
    }
}

// ---- compose-ui's ComposeScrollCaptureCallback (case 6) ----

object ScrollCaptureCalls {
    /** ComposeScrollCaptureCallback's private suspend onScrollCaptureImageRequest(session, bounds). */
    @JvmStatic fun onImageRequest(
        callback: ComposeScrollCaptureCallback, session: android.view.ScrollCaptureSession, bounds: IntRect, completion: Continuation<*>,
    ): Any? = ComposeScrollCaptureCallback::class.java.accessor("onScrollCaptureImageRequest", callback, session, bounds, completion)
}

object RectConversions {
    @JvmStatic fun toAndroidRect(rect: IntRect?): android.graphics.Rect = rect!!.toAndroidRect()
}

// ---- compose-foundation's ContentInViewNode.launchAnimation (case 7) ----

private val contentInViewNode = ContentInViewNode::class.java

val ContentInViewNode.requests: RequestQueue
    get() = RequestQueue(privateField(contentInViewNode, "bringIntoViewRequests") as androidx.compose.foundation.gestures.BringIntoViewRequestPriorityQueue)

/** The node's queue of bring-into-view requests, under facade names. */
class RequestQueue(private val queue: androidx.compose.foundation.gestures.BringIntoViewRequestPriorityQueue) {
    fun resumeAll() = queue.resumeAndRemoveAll()

    fun cancelAll(cause: Throwable?) = queue.cancelAndRemoveAll(cause)
}

var ContentInViewNode.animationRunning: Boolean
    get() = privateField(contentInViewNode, "isAnimationRunning") as Boolean
    set(value) = setPrivateField(contentInViewNode, "isAnimationRunning", value)

var ContentInViewNode.trackingFocus: Boolean
    get() = privateField(contentInViewNode, "trackingFocusedChild") as Boolean
    set(value) = setPrivateField(contentInViewNode, "trackingFocusedChild", value)

val ContentInViewNode.scrollTarget: ScrollingLogic
    get() = privateField(contentInViewNode, "scrollingLogic") as ScrollingLogic

fun RoomDatabase.getSuspendingTransactionContext(): ThreadLocal<CoroutineContext> = suspendingTransactionContext

object MutationPriority {
    @JvmField val Default: MutatePriority = MutatePriority.Default
}

fun ScrollingLogic.scroll(priority: MutatePriority, block: ScopedLambda, completion: Continuation<*>): Any? =
    callSuspend(completion) { scroll(priority, block.scrollBlock()) }

// ---- case 0 and case 16: library classes not identified ----

interface ScopeOwner

interface ScopeState

interface GestureTarget

interface GestureHandler

interface GestureContext

/** The gesture target as the block's receiver. */
class TargetScope(@JvmField val target: GestureTarget)

/** Case 16's gesture body (written here: it completes). */
class GestureBlock(
    private val scope: CoroutineScope, private val handler: GestureHandler, private val context: GestureContext,
    private val targetScope: TargetScope, completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() = Unit
}

object GestureRunner {
    @JvmStatic fun run(target: GestureTarget, block: GestureBlock, completion: Continuation<*>): Any? = callSuspend(completion) { block() }
}

// ---- room: startTransactionCoroutine (case 14) and TriggerBasedInvalidationTracker.createFlow (case 17) ----

/** The tracker's observed-table counts, under facade names. */
class ObservedTables(private val tracker: TriggerBasedInvalidationTracker) {
    fun onAdded(tableIds: IntArray): Boolean = tracker.onObserverAdded(tableIds)

    fun onRemoved(tableIds: IntArray): Boolean = tracker.onObserverRemoved(tableIds)
}

val TriggerBasedInvalidationTracker.observedTables: ObservedTables
    get() = ObservedTables(this)

val TriggerBasedInvalidationTracker.database: RoomDatabase
    get() = privateField(TriggerBasedInvalidationTracker::class.java, "database") as RoomDatabase

/** The versions of the observed tables, bumped on each invalidation. */
val TriggerBasedInvalidationTracker.invalidations: androidx.room.ObservedTableVersions
    get() = privateField(TriggerBasedInvalidationTracker::class.java, "observedTableVersions") as androidx.room.ObservedTableVersions

fun androidx.room.ObservedTableVersions.collect(collector: FlowCollector<IntArray>, completion: Continuation<*>): Any? =
    callSuspend(completion) { collect(collector) }

object DatabaseContexts {
    /** The context the database's triggers are synced on: its transaction or its query context. */
    @JvmStatic fun contextFor(database: RoomDatabase, inTransaction: Boolean, completion: Continuation<*>): Any? =
        if (inTransaction) database.getTransactionContext() else database.getQueryContext()
}

/** Syncs the tracker's triggers with the observed tables. */
class SyncBlock(private val tracker: TriggerBasedInvalidationTracker, completion: Continuation<*>?, kind: Int) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        tracker.syncTriggers()
        return Unit
    }
}

/** Emits the names of the tables whose versions changed (all of them the first time). */
class InvalidationCollector(
    private val previous: Ref.ObjectRef<Any?>, private val emitter: FlowCollector<Any?>, private val tableNames: Array<String>,
    private val tableIds: IntArray,
) : FlowCollector<IntArray> {
    override suspend fun emit(value: IntArray) {
        val last = previous.element as IntArray?
        val changed = tableIds.indices.filter { last == null || last[tableIds[it]] != value[tableIds[it]] }
        previous.element = value.copyOf()
        if (changed.isNotEmpty()) {
            emitter.emit(changed.map { tableNames[it] }.toSet())
        }
    }
}

// ---- work-runtime: WorkForegroundRunnable's body (the default case) ----

fun ListenableWorker.foregroundInfoAsync(): ListenableFuture<ForegroundInfo> = foregroundInfoAsync

/** ListenableFuture.await for a hand-written body (work-runtime's own await is internal). */
private suspend fun <T> ListenableFuture<T>.awaitDone(): T =
    if (isDone) {
        try {
            get()
        } catch (e: java.util.concurrent.ExecutionException) {
            throw e.cause ?: e
        }
    } else {
        suspendCancellableCoroutine { continuation ->
            addListener({
                try {
                    continuation.resume(get())
                } catch (e: java.util.concurrent.ExecutionException) {
                    continuation.resumeWithException(e.cause ?: e)
                } catch (e: java.util.concurrent.CancellationException) {
                    continuation.cancel(e)
                }
            }, { it.run() })
            continuation.invokeOnCancellation { cancel(false) }
        }
    }

object ListenableAwaits {
    @JvmStatic fun await(future: ListenableFuture<*>, worker: ListenableWorker, completion: Continuation<*>): Any? =
        callSuspend(completion) {
            try {
                future.awaitDone()
            } catch (e: java.util.concurrent.CancellationException) {
                worker.stop(androidx.work.WorkInfo.STOP_REASON_UNKNOWN)
                throw e
            }
        }
}

object FutureSuspends {
    @JvmStatic fun await(future: ListenableFuture<*>, completion: Continuation<*>): Any? = callSuspend(completion) { future.awaitDone() }
}

object WorkTags {
    @JvmStatic val tag: String = Logger.tagWithPrefix("WorkForegroundRunnable")
}

object WorkLogger {
    @JvmStatic fun get(): Logger = Logger.get()
}

/** The worker's parameters under a facade name (its id). */
class WorkerParams(@JvmField val id: UUID)

val ListenableWorker.params: WorkerParams
    get() = WorkerParams(id)

val WorkForegroundUpdater.taskExecutor: TaskExecutor
    get() = privateField(WorkForegroundUpdater::class.java, "mTaskExecutor") as TaskExecutor

val TaskExecutor.serialExecutor: Executor
    get() = serialTaskExecutor

/** Puts the worker's notification up through the updater. */
class ForegroundUpdateTask(
    private val updater: WorkForegroundUpdater, private val workId: UUID, private val info: ForegroundInfo,
    private val context: android.content.Context,
) : () -> ListenableFuture<Void> {
    override fun invoke(): ListenableFuture<Void> = updater.setForegroundAsync(context, workId, info)
}

/** Runs the task on the executor and hands its future's outcome on. */
class TaskAdapter(kind: Int, @JvmField val executor: Executor, @JvmField val task: () -> ListenableFuture<*>)

object FutureBuilders {
    @JvmStatic fun executeAsync(adapter: TaskAdapter): ListenableFuture<Any?> {
        val result = androidx.work.impl.utils.futures.SettableFuture.create<Any?>()
        adapter.executor.execute {
            try {
                result.setFuture(adapter.task() as ListenableFuture<Any?>)
            } catch (e: Throwable) {
                result.setException(e)
            }
        }
        return result
    }
}

// ---- camera: CapturePipelineImpl.submitRequestInternal (case 5), the request control (cases 8 and 18),
// and camera2-pipe's open-and-wait (case 13). camera2-pipe-integration is not served: these are
// small forms of its classes; the session is camera2-pipe's own. ----

object PipeLog {
    @JvmStatic fun isLoggable(level: Int, tag: String): Boolean = android.util.Log.isLoggable(tag, level)
}

fun CameraGraph.acquireSession(completion: Continuation<*>): Any? = callSuspend(completion) { acquireSession() }

/** Submits the requests (camera2-pipe's Request). */
fun CameraGraph.Session.submit(requests: List<*>) = submit(requests as List<androidx.camera.camera2.pipe.Request>)

/** Readies the session for requests that change it: the repeating request stops first. */
fun CameraGraph.Session.prepare() = stopRepeating()

object RequestChecks {
    /** Whether any request asks for a different session (a template other than the repeating one's). */
    @JvmStatic fun requiresSessionUpdate(requests: List<*>): Boolean =
        requests.any { (it as androidx.camera.camera2.pipe.Request).template != null }
}

/** The capture pipeline: its camera graph and its session updater. */
interface RequestPipeline {
    val graphSource: GraphSource
    val graphUpdater: Lazy<SessionUpdater>
}

interface GraphSource {
    fun currentGraph(): CameraGraph
}

/** Updates the session after the submitted requests completed. */
interface SessionUpdater {
    suspend fun update()
}

fun SessionUpdater.update(completion: Continuation<*>): Any? = callSuspend(completion) { update() }

/** The request types of the use-case camera's request control. */
enum class ControlType { SESSION_CONFIG, DEFAULT, CAMERA2_CAMERA_CONTROL, TORCH, AE, AF, AWB, FLASH, ZOOM }

/** The use-case camera's request control: sets capture parameters of one type and priority. */
interface RequestControl {
    fun setParametersAsync(values: Map<*, *>, type: ControlType, priority: ParameterPriority): Deferred<Any?>

    companion object {
        @JvmStatic fun applyParameters(
            control: RequestControl, type: ControlType, values: Map<*, *>, priority: ParameterPriority, completion: Continuation<*>,
        ): Any? = control.setParametersAsync(values, type, priority)
    }
}

/** The use-case camera: its request control. */
interface ParameterController {
    val control: RequestControl

    companion object {
        @JvmStatic fun requestControl(controller: ParameterController): RequestControl = controller.control
    }
}

/** camera2-pipe's camera opener, as it is called here: opens a camera and hands back its handle. */
interface CameraOpener {
    suspend fun openCamera(cameraId: String, params: OpenParams, callback: OpenCallback): OpenResult
}

fun CameraOpener.openCamera(cameraId: String, params: OpenParams, callback: OpenCallback, completion: Continuation<*>): Any? =
    callSuspend(completion) { openCamera(cameraId, params, callback) }

interface OpenParams

/** The open's device callback (the states come through the handle). */
class OpenCallback(kind: Int)

/** The opened camera, or null when it failed. */
class OpenResult(@JvmField val camera: OpenedCamera?)

/** An opened camera: its states. */
interface OpenedCamera : CameraHandle {
    val state: Flow<Any?>
}

val CameraHandle.state: Flow<Any?>
    get() = (this as OpenedCamera).state

sealed interface CameraState

class CameraOpened(@JvmField val device: CameraDevice) : CameraState

object CameraClosed : CameraState

/** The device with its handle, or two nulls when the camera did not open. */
class CameraOpenResult(@JvmField val device: CameraDevice?, @JvmField val handle: CameraHandle?)

object CameraIds {
    @JvmStatic fun describe(cameraId: String): String = "Camera $cameraId"
}

// ---- compose-ui's SessionMutex.withSessionCancellingPrevious (case 15) ----

/** The running session: its job and its value. */
class LatestEntry(@JvmField val job: Job, @JvmField val value: Any?)
