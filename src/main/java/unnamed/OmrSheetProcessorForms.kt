@file:Suppress(
    "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_INTERFACE", "EXPOSED_RECEIVER_TYPE",
    "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "UNCHECKED_CAST",
    "UNUSED_PARAMETER",
)

package unnamed

import android.os.Handler
import android.util.SparseArray
import android.view.MotionEvent
import androidx.compose.animation.AndroidFlingSpline
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.Animations
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.InternalPointerEvent
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInteropFilter
import androidx.compose.ui.input.pointer.toCancelMotionEventScope
import androidx.compose.ui.input.pointer.toMotionEventScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.core.util.Preconditions
import androidx.datastore.core.Data
import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.InitializerApi
import androidx.emoji2.text.flatbuffer.MetadataItem
import androidx.emoji2.text.flatbuffer.MetadataList
import androidx.emoji2.text.flatbuffer.Table
import androidx.lifecycle.LegacySavedStateHandleController
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.viewmodel.internal.SynchronizedObject
import androidx.work.WorkInfo
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import androidx.work.WorkerParameters
import androidx.work.impl.utils.SerialExecutorImpl
import com.google.android.gms.common.api.Status
import com.google.crypto.tink.InsecureSecretKeyAccess
import com.google.crypto.tink.aead.AesCtrHmacAeadKey
import com.google.crypto.tink.aead.AesCtrHmacAeadParameters
import com.google.crypto.tink.aead.AesEaxParameters
import com.google.crypto.tink.aead.AesGcmParameters
import com.google.crypto.tink.hybrid.HpkeParameters
import com.google.crypto.tink.internal.OutputPrefixUtil
import com.google.crypto.tink.internal.SerializationRegistry
import com.google.crypto.tink.mac.HmacParameters
import com.google.crypto.tink.util.Bytes
import com.google.crypto.tink.util.SecretBytes
import com.google.firebase.auth.EmailAuthCredential
import io.grpc.LoadBalancerProvider
import io.grpc.LoadBalancerRegistry
import io.grpc.internal.AutoConfiguredLoadBalancerFactory
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// What the library branches of OmrSheetProcessor reach under facade names: members of the real
// classes that the code calls by other names, and small forms of what the libraries keep private
// (or of what is not served here: Firebase Auth), written from the calls made. The typealiases
// are in TypeAliases.kt.

private fun Any.privateField(owner: Class<*>, name: String): Any? =
    owner.getDeclaredField(name).apply { isAccessible = true }.get(this)

// ---- kind 13: compose-animation-core's VectorizedFloatAnimationSpec ----

/**
 * VectorizedFiniteAnimationSpec under the method names used here: kind 13 implements
 * durationNanos, valueFromNanos, velocityFromNanos and endVelocity, which answer the real API.
 */
interface VectorSpec : VectorizedFiniteAnimationSpec<AnimationVector> {
    fun durationNanos(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): Long

    fun valueFromNanos(
        playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector,
    ): AnimationVector

    fun velocityFromNanos(
        playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector,
    ): AnimationVector

    fun endVelocity(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector

    override fun getDurationNanos(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): Long =
        durationNanos(initialValue, targetValue, initialVelocity)

    override fun getValueFromNanos(
        playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector,
    ): AnimationVector = valueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)

    override fun getVelocityFromNanos(
        playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector,
    ): AnimationVector = velocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)

    override fun getEndVelocity(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector =
        endVelocity(initialValue, targetValue, initialVelocity)
}

/** The same float spec for every dimension (animation-core's internal Animations object). */
class AnimationsAdapter(private val spec: FloatAnimationSpec, kind: Int) : Animations {
    override fun get(index: Int): FloatAnimationSpec = spec
}

fun AnimationVector.size(): Int = size

fun AnimationVector.newInstance(): AnimationVector = newVector()

/** The argument order used here: value first, then the index. */
fun AnimationVector.set(value: Float, index: Int) = set(index, value)

fun FloatAnimationSpec.floatDuration(initialValue: Float, targetValue: Float, initialVelocity: Float): Long =
    getDurationNanos(initialValue, targetValue, initialVelocity)

fun FloatAnimationSpec.floatEndVelocity(initialValue: Float, targetValue: Float, initialVelocity: Float): Float =
    getEndVelocity(initialValue, targetValue, initialVelocity)

fun FloatAnimationSpec.floatVelocity(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float =
    getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)

fun FloatAnimationSpec.floatValue(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float =
    getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)

/** decayVelocity's spline table: compose-animation's AndroidFlingSpline. */
object SplineTable {
    @JvmStatic fun at(time: Float): SplinePoint =
        AndroidFlingSpline.flingPosition(time).let { SplinePoint(it.distanceCoefficient, it.velocityCoefficient) }
}

/** A point of the fling spline: AndroidFlingSpline.FlingResult's two coefficients. */
class SplinePoint(val distanceCoefficient: Float, val velocityCoefficient: Float)

/**
 * One tree class for several holders of a delegate: the spline decay spec (its FlingCalculator) for
 * decayVelocity, and Firebase Auth's backend (its API) for kinds 20 and 21.
 */
open class CompositeHost(@JvmField val delegate: Any?) {
    /** Firebase Auth's email-link request: handed to the API, whose answer goes to the callback. */
    fun sendRequest(request: EmailLinkRequest, callback: AuthResultCallback) {
        val api = delegate as AuthApi
        ApiCaller.post(api.config.endpoint("/accounts:update", api.settings), request, callback, LinkResponse(),
            api.config.transport as RequestSender)
    }
}

// ---- kind 8: emoji2's MetadataRepo(Typeface, MetadataList) ----

/** A flatbuffer table's field offset in its vtable (0 when absent); Table keeps __offset protected. */
fun Table.offset(vtableOffset: Int): Int {
    val vtable = position - buffer.getInt(position)
    return if (vtableOffset < buffer.getShort(vtable)) buffer.getShort(vtable + vtableOffset).toInt() else 0
}

/** The table's start in its buffer (Table's protected bb_pos). */
val Table.position: Int
    get() = privateField(Table::class.java, "bb_pos") as Int

val Table.buffer: ByteBuffer
    get() = byteBuffer

/** One emoji of a MetadataRepo (emoji2's TypefaceEmojiRasterizer, whose constructor is package-private). */
class EmojiMetadata(private val repo: OmrSheetProcessor, private val index: Int) {
    fun metadataItem(): MetadataItem = (repo.primary as MetadataList).list(MetadataItem(), index)
}

/** The codepoint trie of a MetadataRepo (emoji2's package-private MetadataRepo.Node). */
class EmojiNode(defaultChildrenSize: Int = 1) {
    private val children = SparseArray<EmojiNode>(defaultChildrenSize)
    var data: EmojiMetadata? = null
        private set

    operator fun get(key: Int): EmojiNode? = children.get(key)

    fun put(metadata: EmojiMetadata, start: Int, end: Int) {
        val codepoint = metadata.metadataItem().codepoints(start)
        var node = get(codepoint)
        if (node == null) {
            node = EmojiNode()
            children.put(codepoint, node)
        }
        if (end > start) {
            node.put(metadata, start + 1, end)
        } else {
            node.data = metadata
        }
    }
}

object Requirements {
    @JvmStatic fun require(expression: Boolean, message: String) {
        Preconditions.checkArgument(expression, message)
    }
}

// ---- kind 12: work-runtime's TimeLimiter ----

/**
 * Small callbacks merged into one class. As the WorkLauncher of kind 12 it hands on
 * to the launcher it wraps; kind 24 is Firebase Auth's answer to the MFA withdraw request.
 */
class TaggedHandler(private val kind: Int, private val first: Any?, private val second: Any?) : WorkLauncher {
    override fun startWork(workSpecId: StartStopToken, runtimeExtras: WorkerParameters.RuntimeExtras?) {
        (first as WorkLauncher).startWork(workSpecId, runtimeExtras)
    }

    override fun stopWork(workSpecId: StartStopToken, reason: Int) {
        (first as WorkLauncher).stopWork(workSpecId, reason)
    }

    /** Kind 24: the withdraw went through, or failed with the server's message. */
    fun onResponse(response: WithdrawResponse?, error: String?) {
        if (error == null) {
            (second as AuthResultCallback).onSuccess(response)
        } else {
            (first as AuthCallbacks).onError(error)
        }
    }
}

/** Kind 28: a TimeLimiter timeout, stopping the tracked work with STOP_REASON_TIMEOUT. */
class TaggedRunnable(private val kind: Int, private val owner: OmrSheetProcessor, private val token: StartStopToken) :
    Runnable {
    override fun run() {
        (owner.secondary as WorkLauncher).stopWork(token, WorkInfo.STOP_REASON_TIMEOUT)
    }
}

// ---- kind 11: datastore-core's SimpleActor ----

/** The actor's pending message count (SimpleActor's remainingMessages). */
class CounterState(kind: Int) {
    @JvmField val count = AtomicInteger(0)
}

/**
 * Small callbacks merged into one class: 26 is SimpleActor's completion handler
 * (calls onComplete, closes the queue); 20 is PointerInteropFilter's dispatch of a MotionEvent to
 * the view.
 */
class TaggedCallback(private val kind: Int, private val first: Any?, private val second: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            26 -> {
                (first as (Throwable?) -> Unit).invoke(value as Throwable?)
                ((second as OmrSheetProcessor).tertiary as kotlinx.coroutines.channels.Channel<Any?>).close(value as Throwable?)
            }
            else -> {
                val processor = first as OmrSheetProcessor
                val filter = second as PointerInteropFilter
                val event = value as MotionEvent
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    processor.secondary = if (filter.onTouchEvent.invoke(event)) DispatchToViewState.Dispatching else DispatchToViewState.NotDispatching
                } else {
                    filter.onTouchEvent.invoke(event)
                }
            }
        }
    }
}

/**
 * Small suspend blocks merged into one class: the consumer of SimpleActor's messages
 * (kind 11 holds one), and kind 9, the body of kind 3's flow (written here: it completes).
 */
open class TaggedSuspendBlock(private val owner: Any?, completion: Continuation<*>?, private val kind: Int) :
    suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? = Unit
}

// ---- the constructor(kind) else-branch, kinds 3, 4 and 7: library classes not identified ----

object DefaultEntry {
    @JvmField val SHARED: Any = Any()
}

object MapFactory {
    @JvmStatic fun newMap(): MutableMap<Any?, Any?> = HashMap()
}

interface SharedBehavior

interface CommonBehavior

interface ConfigSource

interface InputSource

interface InputOptions

interface InputTarget

object BlockFlows {
    @JvmStatic fun of(block: suspend (Any?) -> Any?): Flow<Any?> = flow { emit(block(null)) }
}

/** Kind 7's owner: its listener gets the first published value. */
interface ResultHost {
    val listener: ResultListener
}

interface ResultListener {
    fun deliver(value: ResultValue)
}

interface ResultValue

// ---- kind 15: lifecycle-viewmodel's ViewModelProviderImpl ----

/** A SynchronizedObject; callers pass the merged-class kind. */
fun SyncLock(kind: Int): SynchronizedObject = SynchronizedObject()

/** ViewModelStore's map (private there; its put also clears the replaced model, as getModel does). */
val ViewModelStore.map: MutableMap<String, ViewModel>
    get() = privateField(ViewModelStore::class.java, "map") as MutableMap<String, ViewModel>

val MutableCreationExtras.map: MutableMap<CreationExtras.Key<*>, Any?>
    get() = extras as MutableMap<CreationExtras.Key<*>, Any?>

/** SavedStateViewModelFactory's lifecycle and registry (private there; onRequery reads them). */
val SavedStateViewModelFactory.lifecycle: androidx.lifecycle.Lifecycle?
    get() = privateField(SavedStateViewModelFactory::class.java, "lifecycle") as androidx.lifecycle.Lifecycle?

val SavedStateViewModelFactory.registry: androidx.savedstate.SavedStateRegistry?
    get() = privateField(SavedStateViewModelFactory::class.java, "savedStateRegistry") as androidx.savedstate.SavedStateRegistry?

object StateHandles {
    @JvmStatic fun attach(model: ViewModel, registry: androidx.savedstate.SavedStateRegistry, lifecycle: androidx.lifecycle.Lifecycle) =
        LegacySavedStateHandleController.attachHandleIfNeeded(model, registry, lifecycle)
}

object ModelKeys {
    @JvmField val KEY: CreationExtras.Key<String> = ViewModelProvider.VIEW_MODEL_KEY
}

object ClassMapping {
    @JvmStatic fun <T : Any> javaClassOf(type: kotlin.reflect.KClass<T>): Class<T> = type.java
}

fun <T : ViewModel> ViewModelProvider.Factory.createWithExtras(modelClass: Class<T>, extras: CreationExtras): T =
    create(modelClass, extras)

fun <T : ViewModel> ViewModelProvider.Factory.createPlain(modelClass: Class<T>): T = create(modelClass)

// ---- kind 0: compose-ui's AndroidAutofill ----

object ErrorFactory {
    @JvmStatic fun missingValue(message: String): IllegalStateException = IllegalStateException(message)
}

// ---- kind 18: work-runtime's WorkManagerTaskExecutor ----

/** The main-thread executor: posts to the Handler that kind 18 keeps in tertiary. */
class MainThreadExecutor(private val owner: OmrSheetProcessor, kind: Int) : Executor {
    override fun execute(command: Runnable) {
        (owner.tertiary as Handler).post(command)
    }
}

fun SerialExecutor(executor: Executor, kind: Int): SerialExecutorImpl = SerialExecutorImpl(executor)

object DispatcherFactory {
    @JvmStatic fun fromExecutor(executor: Executor): CoroutineDispatcher = executor.asCoroutineDispatcher()
}

// ---- kind 26: Tink's SerializationRegistry.Builder(registry) ----

private val registryClass = SerializationRegistry::class.java

val SerializationRegistry.keySerializers: Map<*, *>
    get() = privateField(registryClass, "keySerializerMap") as Map<*, *>

val SerializationRegistry.keyParsers: Map<*, *>
    get() = privateField(registryClass, "keyParserMap") as Map<*, *>

val SerializationRegistry.parameterSerializers: Map<*, *>
    get() = privateField(registryClass, "parametersSerializerMap") as Map<*, *>

val SerializationRegistry.parameterParsers: Map<*, *>
    get() = privateField(registryClass, "parametersParserMap") as Map<*, *>

// ---- kind 9: compose-ui's PointerInteropFilter.pointerInputFilter ----

/** Whether the view is taking the gesture (PointerInteropFilter's private enum). */
enum class DispatchToViewState { Unknown, Dispatching, NotDispatching }

fun PointerInputChange.isConsumed(): Boolean = isConsumed

val PointerEvent.internalEvent: InternalPointerEvent?
    get() = internalPointerEvent

/** InternalPointerEvent.suppressMovementConsumption under a facade name. */
var InternalPointerEvent.consumeAllowed: Boolean
    get() = suppressMovementConsumption
    set(value) {
        suppressMovementConsumption = value
    }

/** localToRoot of a packed Offset (0L is Offset.Zero). */
fun LayoutCoordinates.localToRoot(packedOffset: Long): Offset = localToRoot(Offset(packedOffset))

object MotionEventBridge {
    /** The event as a MotionEvent (a cancel event when [cancel]), offset to the root, for [block]. */
    @JvmStatic fun dispatchAsMotionEvent(event: PointerEvent, offset: Offset, block: (MotionEvent) -> Unit, cancel: Boolean) {
        if (cancel) event.toCancelMotionEventScope(offset, block) else event.toMotionEventScope(offset, block)
    }
}

/** Kind 1: the cancel dispatch, handing the event to the filter's onTouchEvent. */
class InteropCallback(private val filter: PointerInteropFilter, kind: Int) : (MotionEvent) -> Unit {
    override fun invoke(event: MotionEvent) {
        filter.onTouchEvent.invoke(event)
    }
}

// ---- kind 1: grpc-core's AutoConfiguredLoadBalancer ----

val AutoConfiguredLoadBalancerFactory.registry: LoadBalancerRegistry
    get() = privateField(AutoConfiguredLoadBalancerFactory::class.java, "registry") as LoadBalancerRegistry

val AutoConfiguredLoadBalancerFactory.defaultPolicy: String
    get() = (privateField(AutoConfiguredLoadBalancerFactory::class.java, "defaultProvider") as LoadBalancerProvider).policyName

// ---- kind 5: datastore-core's DataStoreImpl.InitDataStore ----

private val readDataOrHandleCorruption by lazy {
    DataStoreImpl::class.java.getMethod(
        "access\$readDataOrHandleCorruption", DataStoreImpl::class.java, Boolean::class.javaPrimitiveType, Continuation::class.java,
    )
}

/** DataStoreImpl.readDataOrHandleCorruption (private there): the stored data, or the corruption handler's. */
suspend fun DataStoreImpl.Companion.readDataOrRecover(store: DataStoreImpl<Any?>, requireLock: Boolean): Data<Any?> =
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        try {
            readDataOrHandleCorruption.invoke(null, store, requireLock, continuation)
        } catch (e: java.lang.reflect.InvocationTargetException) {
            throw e.targetException
        }
    } as Data<Any?>

/** The init tasks' run under the coordinator lock (InitDataStore.doRun); its result goes to the cache. */
class InitTasksBlock(private val store: DataStoreImpl<Any?>, private val owner: OmrSheetProcessor, completion: Continuation<*>?) :
    suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val updateLock = Mutex()
        var initializationComplete = false
        val initial: Data<Any?> = DataStoreImpl.readDataOrRecover(store, true)
        var currentData: Any? = initial.value
        val api = object : InitializerApi<Any?> {
            override suspend fun updateData(transform: suspend (t: Any?) -> Any?): Any? = updateLock.withLock {
                check(!initializationComplete) {
                    "InitializerApi.updateData should not be called after initialization is complete."
                }
                val newData = transform(currentData)
                if (newData != currentData) {
                    store.writeData(newData, false)
                    currentData = newData
                }
                currentData
            }
        }
        (owner.tertiary as List<suspend (InitializerApi<Any?>) -> Unit>?)?.forEach { it(api) }
        owner.tertiary = null
        updateLock.withLock { initializationComplete = true }
        return Data<Any?>(currentData, currentData.hashCode(), store.coordinator().getVersion())
    }
}

// ---- Tink builders (their classes keep the constructors private: built through the public builders) ----

/** Tink's internal OutputPrefixUtil under facade names. */
object OutputPrefixes {
    @JvmField val EMPTY: Bytes = OutputPrefixUtil.EMPTY_PREFIX

    @JvmStatic fun legacy(idRequirement: Int?): Bytes = OutputPrefixUtil.getLegacyOutputPrefix(idRequirement!!)

    @JvmStatic fun tink(idRequirement: Int?): Bytes = OutputPrefixUtil.getTinkOutputPrefix(idRequirement!!)
}

val AesCtrHmacAeadParameters.aesKeyBytes: Int
    get() = aesKeySizeBytes

val AesCtrHmacAeadParameters.hmacKeyBytes: Int
    get() = hmacKeySizeBytes

val SecretBytes.bytes: Bytes
    get() = Bytes.copyFrom(toByteArray(InsecureSecretKeyAccess.get()))

val Bytes.data: ByteArray
    get() = toByteArray()

fun CtrHmacKey(
    parameters: AesCtrHmacAeadParameters, aesKey: SecretBytes, hmacKey: SecretBytes, outputPrefix: Bytes, idRequirement: Any?,
): AesCtrHmacAeadKey =
    AesCtrHmacAeadKey.builder().setParameters(parameters).setAesKeyBytes(aesKey).setHmacKeyBytes(hmacKey)
        .setIdRequirement(idRequirement as Int?).build()

fun IvTagParams(keySize: Int, ivSize: Int, tagSize: Int, variant: Any): AesEaxParameters =
    AesEaxParameters.builder().setKeySizeBytes(keySize).setIvSizeBytes(ivSize).setTagSizeBytes(tagSize)
        .setVariant(variant as AesEaxParameters.Variant).build()

/**
 * The tree passes one variant type to every Tink builder (an output prefix variant of some Tink
 * class): the builder's own variant of the same name is taken.
 */
private fun <V> sameVariant(variant: Any, vararg choices: V): V =
    choices.firstOrNull { it.toString() == variant.toString() } ?: throw IllegalArgumentException("Unknown variant: $variant")

fun AesTagParams(keySize: Int, ivSize: Int, tagSize: Int, variant: Any): AesGcmParameters =
    AesGcmParameters.builder().setKeySizeBytes(keySize).setIvSizeBytes(ivSize).setTagSizeBytes(tagSize)
        .setVariant(sameVariant(variant, AesGcmParameters.Variant.TINK, AesGcmParameters.Variant.CRUNCHY, AesGcmParameters.Variant.NO_PREFIX))
        .build()

fun HpkeParams(
    kem: HpkeParameters.KemId, kdf: HpkeParameters.KdfId, aead: HpkeParameters.AeadId, variant: Any,
): HpkeParameters =
    HpkeParameters.builder().setKemId(kem).setKdfId(kdf).setAeadId(aead)
        .setVariant(sameVariant(variant, HpkeParameters.Variant.TINK, HpkeParameters.Variant.CRUNCHY, HpkeParameters.Variant.NO_PREFIX))
        .build()

fun MacParams(keySize: Int, tagSize: Int, variant: Any, hashType: HmacParameters.HashType): HmacParameters =
    HmacParameters.builder().setKeySizeBytes(keySize).setTagSizeBytes(tagSize).setHashType(hashType)
        .setVariant(
            sameVariant(
                variant, HmacParameters.Variant.TINK, HmacParameters.Variant.CRUNCHY, HmacParameters.Variant.LEGACY,
                HmacParameters.Variant.NO_PREFIX,
            ),
        ).build()

// ---- kinds 20 and 21: Firebase Auth's link-email and MFA-withdraw calls (Firebase Auth is not served) ----

/** The first step's answer or the server's error. */
interface AuthCallbacks {
    fun onSuccess(payload: AuthPayload)

    fun onError(message: String)
}

interface AuthPayload

/** A fresh ID token for the user. */
class TokenPayload(@JvmField val idToken: String) : AuthPayload

/** Where the user's call ends: its result, or a failure Status. */
interface AuthResultCallback {
    fun onSuccess(result: Any?)

    fun onFailure(status: Status)
}

class EmailLinkRequest(val credential: EmailAuthCredential, val idToken: String, val tenantId: String)

class MfaWithdrawRequest(val idToken: String, val mfaEnrollmentId: String, val tenantId: String, kind: Int)

class WithdrawResponse

class LinkResponse

/** The identity toolkit's endpoint settings and transport. */
interface AuthApi {
    val config: AuthConfig
    val settings: Any?
}

interface AuthConfig {
    val transport: Any?

    fun endpoint(path: String, settings: Any?): String
}

/** Sends one request to a URL; the answer (or the error message) goes to [callback]. */
interface RequestSender {
    fun send(url: String, request: Any, callback: Any, response: Any)
}

object ApiCaller {
    @JvmStatic fun post(url: String, request: Any, callback: Any, response: Any, sender: RequestSender) {
        sender.send(url, request, callback, response)
    }
}
