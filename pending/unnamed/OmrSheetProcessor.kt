package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.media.ExifInterface
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.autofill.AutofillId
import android.view.autofill.AutofillManager
import com.talteto.jamiasneetscanpro.vision.ImageProcessor.QuestionResult
import com.talteto.jamiasneetscanpro.vision.ImageProcessor.StudentInfo
import com.talteto.jamiasneetscanpro.vision.ManifestPoint
import com.talteto.jamiasneetscanpro.vision.OMRManifest
import com.talteto.jamiasneetscanpro.vision.QuestionBubbles
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.EmailAuthCredential
import com.google.firebase.auth.internal.zzaq
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.Writer
import java.nio.ByteBuffer
import java.nio.MappedByteBuffer
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.core.MatOfPoint
import org.opencv.core.MatOfPoint2f
import org.opencv.core.Point
import org.opencv.core.Rect
import org.opencv.core.Scalar
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc
import org.tensorflow.lite.Interpreter
import org.tensorflow.lite.Tensor
import org.tensorflow.lite.support.common.FileUtil

class OmrSheetProcessor : VectorSpec, InstanceFactory, SharedBehavior, CommonBehavior, AuthCallbacks {
    @JvmField var kind: Int = 0
    @JvmField var secondary: Any? = null
    @JvmField var tertiary: Any? = null
    @JvmField var extra: Any? = null
    @JvmField var primary: Any? = null

    constructor(typeface: Typeface, metadataList: MetadataList) {
        kind = 8
        extra = typeface
        primary = metadataList
        tertiary = EmojiNode(1024)
        // Length of the flatbuffer vector stored at field offset 6
        val listOffset = metadataList.offset(6)
        val count: Int
        if (listOffset != 0) {
            val vectorStart = listOffset + metadataList.position
            val vectorPos = (metadataList.buffer as ByteBuffer).getInt(vectorStart) + vectorStart
            count = (metadataList.buffer as ByteBuffer).getInt(vectorPos)
        } else {
            count = 0
        }
        // Each entry gets two chars, since Character.toChars writes one or two UTF-16 units, so
        // entry i's id starts at index 2 times i. A missing id field writes code point 0.
        secondary = CharArray(count * 2)
        val listOffset1 = metadataList.offset(6)
        val count1: Int
        if (listOffset1 != 0) {
            val vectorStart = listOffset1 + metadataList.position
            val vectorPos = (metadataList.buffer as ByteBuffer).getInt(vectorStart) + vectorStart
            count1 = (metadataList.buffer as ByteBuffer).getInt(vectorPos)
        } else {
            count1 = 0
        }
        for (index in 0 until count1) {
            val metadata = EmojiMetadata(this, index)
            val item = metadata.metadataItem()
            val idOffset = item.offset(4)
            Character.toChars(
                if (idOffset != 0) (item.buffer as ByteBuffer).getInt(idOffset + item.position) else 0,
                secondary as CharArray,
                index * 2
            )
            val item1 = metadata.metadataItem()
            val codepointsOffset = item1.offset(16)
            val codepointCount: Int
            if (codepointsOffset != 0) {
                val vectorStart = codepointsOffset + item1.position
                val vectorPos = (item1.buffer as ByteBuffer).getInt(vectorStart) + vectorStart
                codepointCount = (item1.buffer as ByteBuffer).getInt(vectorPos)
            } else {
                codepointCount = 0
            }
            // Every entry must have at least one codepoint, because the trie insert takes count
            // minus 1 as its inclusive end index.
            Requirements.require(codepointCount > 0, "invalid metadata codepoint length")
            val root = tertiary as EmojiNode
            val item2 = metadata.metadataItem()
            val codepointsOffset1 = item2.offset(16)
            val codepointCount1: Int
            if (codepointsOffset1 != 0) {
                val vectorStart = codepointsOffset1 + item2.position
                val vectorPos = (item2.buffer as ByteBuffer).getInt(vectorStart) + vectorStart
                codepointCount1 = (item2.buffer as ByteBuffer).getInt(vectorPos)
            } else {
                codepointCount1 = 0
            }
            root.put(metadata, 0, codepointCount1 - 1)
        }
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        primary = value
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        primary = first
        secondary = second
        tertiary = third
        extra = fourth
    }

    constructor(scheduler: RunnableScheduler, launcher: TaggedHandler) {
        kind = 12
        this.primary = scheduler
        this.secondary = launcher
        tertiary = Any()
        extra = LinkedHashMap<Any?, Any?>()
    }

    constructor(backend: CompositeHost, credential: EmailAuthCredential, tenant: String, callback: AuthResultCallback) {
        kind = 20
        this.primary = credential
        this.secondary = tenant
        this.tertiary = callback
        Objects.requireNonNull(backend)
        this.extra = backend
    }

    constructor(backend: CompositeHost, enrollmentId: String, tenant: String, callback: AuthResultCallback) {
        kind = 21
        this.primary = enrollmentId
        this.secondary = tenant
        this.tertiary = callback
        Objects.requireNonNull(backend)
        this.extra = backend
    }

    constructor(scope: CoroutineScope, onComplete: CompletionAction, block: TaggedSuspendBlock) {
        kind = 11
        this.primary = scope
        this.secondary = block
        // A capacity of Int.MAX_VALUE is treated by kotlinx as unlimited, so sends never suspend.
        tertiary = Channel<Any?>(Int.MAX_VALUE)
        extra = CounterState(7)
        val job = scope.coroutineContext[Job]
        // The completion callback is registered on the scope's Job; without a Job, none is
        // registered.
        job?.invokeOnCompletion(TaggedCallback(26, onComplete, this))
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            26 -> {
                primary = HashMap<Any?, Any?>()
                secondary = HashMap<Any?, Any?>()
                tertiary = HashMap<Any?, Any?>()
                extra = HashMap<Any?, Any?>()
                return
            }
            else -> {
                val shared = DefaultEntry.SHARED
                secondary = MapFactory.newMap()
                tertiary = MapFactory.newMap()
                extra = MapFactory.newMap()
                primary = shared
                return
            }
        }
    }

    constructor(store: ModelStore, factory: ModelFactory, defaultExtras: CreationExtras) {
        kind = 15
        this.primary = store
        this.secondary = factory
        this.tertiary = defaultExtras
        extra = SyncLock(23)
    }

    constructor(view: ComposeHostView, tree: AutofillTree) {
        kind = 0
        this.primary = view
        this.secondary = tree
        val systemService = view.context.getSystemService(AutofillManager::class.java)
            ?: throw IllegalStateException("Autofill service could not be located.")
        tertiary = systemService
        view.importantForAutofill = 1
        val autofillId: AutofillId = view.autofillId ?: throw ErrorFactory.missingValue("Required value was null.")
        extra = autofillId
    }

    constructor(service: ExecutorService) {
        kind = 18
        tertiary = Handler(Looper.getMainLooper())
        extra = MainThreadExecutor(this, 2)
        val serial = SerialExecutor(service, 0)
        primary = serial
        secondary = DispatcherFactory.fromExecutor(serial)
    }

    constructor(registry: SerializationRegistry) {
        kind = 26
        // These are copies of the registry's maps, so changes here leave the registry untouched.
        primary = HashMap(registry.keySerializers)
        secondary = HashMap(registry.keyParsers)
        tertiary = HashMap(registry.parameterSerializers)
        extra = HashMap(registry.parameterParsers)
    }

    constructor(filter: InteropFilter) {
        kind = 9
        this.extra = filter
        secondary = DispatchToViewState.Unknown
    }

    constructor(source: InputSource, options: InputOptions, target: InputTarget, handler: TaggedHandler) {
        kind = 4
        this.primary = source
        this.secondary = options
        this.tertiary = target
        this.extra = handler
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(factory: LbFactory, helper: LbHelper) {
        kind = 1
        this.extra = factory
        this.primary = helper
        val registry = factory.registry as LbRegistry
        val policy = factory.defaultPolicy as String
        val provider = registry.getProvider(policy)
        tertiary = provider
        // The provider is stored before this check, and a missing provider throws
        // IllegalStateException before any balancer is created.
        if (provider == null) {
            throw IllegalStateException("Could not find policy '" + policy +
                    "'. Make sure its implementation is either registered to LoadBalancerRegistry or included in META-INF/services/io.grpc.LoadBalancerProvider from your jar files.")
        }
        this.secondary = provider.newLoadBalancer(helper)
    }

    constructor(source: InstanceSource, config: ConfigSource, job: Job) {
        kind = 3
        this.primary = source
        this.secondary = config
        this.tertiary = job
        extra = BlockFlows.of(TaggedSuspendBlock(this, null, 9))
    }

    constructor(store: DataStoreCore, tasks: List<*>) {
        kind = 5
        this.extra = store
        primary = Mutex()
        secondary = CompletableDeferred<Unit>()
        // A copy is kept, so later changes to the caller's list have no effect.
        tertiary = tasks.toList()
    }

    constructor(spec: FloatDecaySpec) : this(AnimationsAdapter(spec, 5), 13)

    constructor(host: ResultHost) {
        kind = 7
        this.extra = host
        primary = Any()
        secondary = HashSet<Any?>()
    }

    fun track(token: StartStopToken) {
        // Each token gets a timeout posted for 5,400,000 ms, which is 90 minutes. The map is
        // guarded by the lock object in tertiary, and posting happens outside that lock.
        val timeout = TaggedRunnable(28, this, token)
        synchronized(tertiary!!) {
            (this.extra as LinkedHashMap<Any?, Any?>).put(token, timeout)
        }
        ((primary as RunnableScheduler).handler as Handler).postDelayed(timeout, 5400000L)
    }

    @Throws(GeneralSecurityException::class)
    fun buildCtrHmacKey(): CtrHmacKey {
        val parameters = this.primary as CtrHmacParams?
        if (parameters != null) {
            val aesKey = this.secondary as KeyMaterial?
            if (aesKey != null) {
                val hmacKey = this.tertiary as KeyMaterial?
                if (hmacKey != null) {
                    if (parameters.aesKeyBytes == (aesKey.bytes as ByteSeq).data.size) {
                        if (parameters.hmacKeyBytes == (hmacKey.bytes as ByteSeq).data.size) {
                            if (parameters.hasIdRequirement() && this.extra == null) {
                                throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                            }
                            if (!(this.primary as CtrHmacParams).hasIdRequirement() && this.extra != null) {
                                throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                            }
                            val variant = (this.primary as CtrHmacParams).variant
                            val prefix: ByteSeq
                            // NO_PREFIX uses the empty prefix, while CRUNCHY and TINK build theirs
                            // from the ID requirement. Any other variant throws
                            // IllegalStateException, not GeneralSecurityException.
                            if (variant === PrefixVariant.NO_PREFIX) {
                                prefix = OutputPrefixes.EMPTY
                            } else if (variant === PrefixVariant.CRUNCHY) {
                                prefix = OutputPrefixes.legacy(this.extra as Int?)
                            } else {
                                if (variant !== PrefixVariant.TINK) {
                                    throw IllegalStateException("Unknown AesCtrHmacAeadParameters.Variant: " + variant.toString())
                                }
                                prefix = OutputPrefixes.tink(this.extra as Int?)
                            }
                            return CtrHmacKey(this.primary as CtrHmacParams, this.secondary as KeyMaterial, this.tertiary as KeyMaterial, prefix, this.extra as Int?)
                        }
                        throw GeneralSecurityException("HMAC key size mismatch")
                    }
                    throw GeneralSecurityException("AES key size mismatch")
                }
            }
            throw GeneralSecurityException("Cannot build without key material")
        }
        throw GeneralSecurityException("Cannot build without parameters")
    }

    @Throws(GeneralSecurityException::class)
    fun buildIvTagParams(): IvTagParams {
        val keySize = this.primary as Int?
        if (keySize != null) {
            if (secondary != null) {
                if (extra != null) {
                    if (tertiary != null) {
                        return IvTagParams(keySize, secondary as Int, tertiary as Int, extra as IvTagVariant)
                    }
                    throw GeneralSecurityException("Tag size is not set")
                }
                throw GeneralSecurityException("Variant is not set")
            }
            throw GeneralSecurityException("IV size is not set")
        }
        throw GeneralSecurityException("Key size is not set")
    }

    @Throws(GeneralSecurityException::class)
    fun buildAesTagParams(): AesTagParams {
        val keySize = this.primary as Int?
        if (keySize != null) {
            if (extra != null) {
                if (secondary != null) {
                    if (tertiary != null) {
                        return AesTagParams(keySize, secondary as Int, tertiary as Int, extra as PrefixVariant)
                    }
                    throw GeneralSecurityException("Tag size is not set")
                }
                throw GeneralSecurityException("IV size is not set")
            }
            throw GeneralSecurityException("Variant is not set")
        }
        throw GeneralSecurityException("Key size is not set")
    }

    @Throws(GeneralSecurityException::class)
    fun buildHpkeParams(): HpkeParams {
        val kem = this.primary as KemType?
        if (kem != null) {
            val kdf = this.secondary as KdfType?
            if (kdf != null) {
                if (tertiary != null) {
                    if (extra != null) {
                        // The X-Wing KEM builds only with HKDF-SHA256; every other KEM takes any
                        // KDF.
                        if (kem !== KemType.X_WING || kdf.equals(KdfType.HKDF_SHA256)) {
                            return HpkeParams(this.primary as KemType, this.secondary as KdfType, tertiary as AeadType, extra as OutputVariant)
                        }
                        throw GeneralSecurityException("Only SHA256 KDF is supported with X-Wing KEM")
                    }
                    throw GeneralSecurityException("HPKE variant is not set")
                }
                throw GeneralSecurityException("HPKE AEAD parameter is not set")
            }
            throw GeneralSecurityException("HPKE KDF parameter is not set")
        }
        throw GeneralSecurityException("HPKE KEM parameter is not set")
    }

    @Throws(GeneralSecurityException::class)
    fun buildMacParams(): MacParams {
        val keySize = this.primary as Int?
        if (keySize != null) {
            if (this.secondary != null) {
                if (this.tertiary != null) {
                    if (extra != null) {
                        // The key must be at least 16 bytes and the tag at least 10 bytes. The tag
                        // may be no longer than the hash output: 20, 28, 32, 48 or 64 bytes for
                        // SHA1 through SHA512. InvalidAlgorithmParameterException extends
                        // GeneralSecurityException, so one catch covers every failure here.
                        if (keySize < 16) {
                            throw InvalidAlgorithmParameterException(String.format("Invalid key size in bytes %d; must be at least 16 bytes",
                                    this.primary as Int?))
                        }
                        val tagSize = this.secondary as Int
                        val hashType = this.tertiary as MacHash
                        if (tagSize < 10) {
                            throw GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes",
                                    tagSize))
                        }
                        if (hashType === MacHash.SHA1) {
                            if (tagSize > 20) {
                                throw GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1",
                                        tagSize))
                            }
                        } else if (hashType === MacHash.SHA224) {
                            if (tagSize > 28) {
                                throw GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224",
                                        tagSize))
                            }
                        } else if (hashType === MacHash.SHA256) {
                            if (tagSize > 32) {
                                throw GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256",
                                        tagSize))
                            }
                        } else if (hashType === MacHash.SHA384) {
                            if (tagSize > 48) {
                                throw GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384",
                                        tagSize))
                            }
                        } else {
                            if (hashType !== MacHash.SHA512) {
                                throw GeneralSecurityException("unknown hash type; must be SHA256, SHA384 or SHA512")
                            }
                            if (tagSize > 64) {
                                throw GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512",
                                        tagSize))
                            }
                        }
                        return MacParams(this.primary as Int, this.secondary as Int, extra as OutputVariant, this.tertiary as MacHash)
                    }
                    throw GeneralSecurityException("variant is not set")
                }
                throw GeneralSecurityException("hash type is not set")
            }
            throw GeneralSecurityException("tag size is not set")
        }
        throw GeneralSecurityException("key size is not set")
    }

    fun useDefaultIvSize() {
        secondary = 12
    }

    @Throws(GeneralSecurityException::class)
    fun setIvSizeBytes(size: Int) {
        // Only 12 or 16 byte IVs are accepted; useDefaultIvSize picks 12.
        if (size != 12 && size != 16) {
            throw GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
                    size))
        }
        secondary = size
    }

    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySizeBytes(size: Int) {
        // Both branches accept the same AES key sizes: 16, 24 or 32 bytes.
        when (kind) {
            23 -> {
                if (size != 16 && size != 24 && size != 32) {
                    throw InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                            size))
                }
                primary = size
                return
            }
            else -> {
                if (size != 16 && size != 24 && size != 32) {
                    throw InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                            size))
                }
                primary = size
                return
            }
        }
    }

    fun useDefaultTagSize() {
        when (kind) {
            23 -> {
                // Both branches set a 16 byte tag.
                tertiary = 16
                return
            }
            else -> {
                tertiary = 16
                return
            }
        }
    }

    override fun durationNanos(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): Long {
        // The overall duration is the longest among the components; an empty vector gives 0.
        var duration = 0L
        for (index in 0 until initialValue.size()) {
            duration = Math.max(duration, (primary as SpecSet).get(index)
                .floatDuration(initialValue.get(index), targetValue.get(index), initialVelocity.get(index)))
        }
        return duration
    }

    override fun endVelocity(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        // The output vector is allocated once and reused, so each call overwrites the previous
        // result, and callers that keep it must copy it. Its size is fixed by the first call.
        if (this.extra == null) {
            this.extra = initialVelocity.newInstance()
        }
        val count = (this.extra as AnimVector).size()
        for (i in 0 until count) {
            (this.extra as AnimVector).set((this.primary as SpecSet).get(i)
                .floatEndVelocity(initialValue.get(i), targetValue.get(i), initialVelocity.get(i)), i)
        }
        return this.extra as AnimVector
    }

    fun cancel(token: StartStopToken) {
        // Removal happens under the same lock as track. When the token is not in the map, nothing
        // is unposted.
        val timeout = synchronized(tertiary!!) {
            (extra as LinkedHashMap<Any?, Any?>).remove(token) as Runnable?
        }
        if (timeout != null) {
            ((primary as RunnableScheduler).handler as Handler).removeCallbacks(timeout)
        }
    }

    override fun velocityFromNanos(playTimeNanos: Long, initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        // This reuses its output vector in tertiary, as endVelocity does with extra.
        if (this.tertiary == null) {
            this.tertiary = initialVelocity.newInstance()
        }
        val count = (this.tertiary as AnimVector).size()
        for (i in 0 until count) {
            (this.tertiary as AnimVector).set((this.primary as SpecSet).get(i)
                .floatVelocity(playTimeNanos, initialValue.get(i), targetValue.get(i), initialVelocity.get(i)), i)
        }
        return this.tertiary as AnimVector
    }

    override fun get(): Any {
        val executor = (primary as InstanceSource).get() as Executor
        val store = (secondary as InstanceSource).get() as TransportComponent
        val scheduling = (tertiary as CachedSource).get() as WorkScheduling
        val guard = (extra as InstanceSource).get() as TransportComponent
        // Each call builds a new instance of kind 16 from fresh provider values.
        return OmrSheetProcessor(executor, store, scheduling, guard, 16)
    }

    override fun valueFromNanos(playTimeNanos: Long, initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        // This reuses its output vector in secondary, as endVelocity does with extra.
        if (this.secondary == null) {
            this.secondary = initialValue.newInstance()
        }
        val count = (this.secondary as AnimVector).size()
        for (i in 0 until count) {
            (this.secondary as AnimVector).set((this.primary as SpecSet).get(i)
                .floatValue(playTimeNanos, initialValue.get(i), targetValue.get(i), initialVelocity.get(i)), i)
        }
        return this.secondary as AnimVector
    }

    fun dispatchToView(event: PointerEventData, consume: Boolean) {
        val filter = this.extra as InteropFilter
        val changes = event.changes
        val size = changes.size
        var i = 0
        // If any change is already consumed, the dispatch is cancelled before anything is sent.
        for (index in 0 until size) {
            if ((changes[index] as PointerChange).isConsumed()) {
                cancelDispatch(event)
                return
            }
        }
        // Layout coordinates must be set before dispatch; otherwise this throws.
        val coordinates = this.primary as LayoutCoords?
        if (coordinates != null) {
            MotionEventBridge.dispatchAsMotionEvent(event, coordinates.localToRoot(0L), TaggedCallback(20, this, filter), false)
            // After dispatch, and only while the view still claims the gesture, changes are
            // consumed on request. Consumption stays allowed unless the view disallowed
            // intercepting.
            if (secondary === DispatchToViewState.Dispatching) {
                if (consume) {
                    val size1 = changes.size
                    while (i < size1) {
                        (changes[i] as PointerChange).consume()
                        i++
                    }
                }
                val internalEvent = event.internalEvent
                if (internalEvent != null) {
                    internalEvent.consumeAllowed = !filter.disallowIntercept
                }
            }
            return
        }
        throw IllegalStateException("layoutCoordinates not set")
    }

    // Runs the init tasks under the coordinator lock when there are any, then caches the loaded state
    suspend fun runInitialization() {
        val store = this.extra as DataStoreCore
        val tasks = this.tertiary as List<*>?
        val state: DataState
        if (tasks != null && !tasks.isEmpty()) {
            state = store.coordinator().lock(InitTasksBlock(store, this, null)) as DataState
        } else {
            state = DataStoreCore.readDataOrRecover(store, false) as DataState
        }
        // The cache is updated in either branch.
        store.cache.tryUpdate(state)
    }

    fun decayVelocity(playTimeNanos: Long, initialValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        // This reuses its output vector in tertiary, the same slot velocityFromNanos uses.
        if (this.tertiary == null) {
            this.tertiary = initialValue.newInstance()
        }
        val count = (this.tertiary as AnimVector).size()
        for (i in 0 until count) {
            val host = this.primary as CompositeHost
            val velocity = initialVelocity.get(i)
            val playTimeMillis = playTimeNanos / 1000000L
            val info = (host.delegate as FlingCalculator).flingInfo(velocity)
            val duration = info.duration
            // This is the fraction of the fling elapsed, taken as 1 when the duration is 0. The
            // velocity is sign times coefficient times distance over the duration in milliseconds,
            // times 1000, giving units per second. For example, coefficient 0.5, distance 500 and
            // duration 250 give 1000.
            val coefficient = SplineTable.at(if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f).velocityCoefficient
            (this.tertiary as AnimVector).set(Math.signum(info.initialVelocity) * coefficient * info.distance / duration * 1000.0f, i)
        }
        return this.tertiary as AnimVector
    }

    fun getModel(modelClass: ModelClass, key: String): ViewModelBase {
        return synchronized(this.extra as SyncLock) {
            var model = (this.primary as ModelStore).map[key] as ViewModelBase?
            if (modelClass.isInstance(model)) {
                val factory = this.secondary as ModelFactory
                if (factory is SavedStateFactory) {
                    val lifecycle = factory.lifecycle
                    if (lifecycle != null) {
                        val registry = factory.registry
                        StateHandles.attach(model!!, registry!!, lifecycle)
                    }
                }
                model!!
            } else {
                val extras = MutableExtras(this.tertiary as CreationExtras)
                val keyEntry = ModelKeys.KEY
                extras.map.put(keyEntry, key)
                val factory = this.secondary as ModelFactory
                // AbstractMethodError means the factory lacks that overload, so the older create
                // forms are tried in turn.
                model = try {
                    factory.create(modelClass, extras)
                } catch (e: AbstractMethodError) {
                    try {
                        factory.createWithExtras(ClassMapping.javaClassOf(modelClass), extras)
                    } catch (e1: AbstractMethodError) {
                        factory.createPlain(ClassMapping.javaClassOf(modelClass))
                    }
                }
                val store = this.primary as ModelStore
                // The new model replaces whatever was stored under the key, and the replaced one
                // is cleared. All of this runs under the SyncLock, so two callers cannot create
                // two models for one key.
                val previous = store.map.put(key, model) as ViewModelBase?
                if (previous != null) {
                    previous.clear()
                }
                model
            }
        }
    }

    override fun onSuccess(payload: AuthPayload) {
        when (kind) {
            20 -> {
                // The token from the first step links the email credential for the tenant held in
                // secondary.
                val result = payload as TokenPayload
                val request = EmailLinkRequest(this.primary as EmailAuthCredential, result.idToken, this.secondary as String)
                (extra as CompositeHost).sendRequest(request, tertiary as AuthResultCallback)
                return
            }
            else -> {
                val result = payload as TokenPayload
                // Other kinds withdraw the MFA enrollment whose id is held in primary.
                val request = MfaWithdrawRequest(result.idToken, this.primary as String, this.secondary as String, 2)
                val api = (extra as CompositeHost).delegate as AuthApi
                val callback = TaggedHandler(24, this, tertiary as AuthResultCallback)
                val config = api.config
                ApiCaller.post(config.endpoint("/accounts/mfaEnrollment:withdraw", api.settings), request, callback, WithdrawResponse(), config.transport as RequestSender)
                return
            }
        }
    }

    fun publish(value: ResultValue) {
        // The first published value wins; later calls return without change. The listener is
        // called outside the lock, and only when the set in secondary was empty at publish time.
        val empty = synchronized(primary!!) {
            if (this.tertiary != null) {
                return
            }
            this.tertiary = value
            (secondary as HashSet<*>).isEmpty()
        }
        if (empty) {
            (extra as ResultHost).listener.deliver(value)
        }
    }

    // Runs the initialization only once, guarded by the mutex
    suspend fun runIfNeeded() {
        // This fast path skips the lock. The check is repeated under the mutex so concurrent
        // callers run the initialization once. The deferred is completed only after
        // runInitialization returns, so a throw leaves it open and the next call retries.
        if ((secondary as CompletableDeferred<Unit>).isCompleted) {
            return
        }
        (primary as Mutex).withLock {
            if (!(secondary as CompletableDeferred<Unit>).isCompleted) {
                runInitialization()
                (secondary as CompletableDeferred<Unit>).complete(Unit)
            }
        }
    }

    fun cancelDispatch(event: PointerEventData) {
        // A cancel event is sent only while dispatching; the state is reset either way.
        if (secondary === DispatchToViewState.Dispatching) {
            val coordinates = this.primary as LayoutCoords?
                ?: throw IllegalStateException("layoutCoordinates not set")
            MotionEventBridge.dispatchAsMotionEvent(event, coordinates.localToRoot(0L), InteropCallback(extra as InteropFilter, 1), true)
        }
        secondary = DispatchToViewState.NotDispatching
    }

    override fun onError(message: String) {
        when (kind) {
            20 -> {
                // Both kinds turn the message into a Status and fail the callback held in
                // tertiary.
                val status: Status = zzaq.zza(message)
                (tertiary as AuthResultCallback).onFailure(status)
                return
            }
            else -> {
                val status: Status = zzaq.zza(message)
                (tertiary as AuthResultCallback).onFailure(status)
                return
            }
        }
    }

}
