@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_INTERFACE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE")

package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.os.Environment
import android.util.Log
import com.talteto.jamiasneetscanpro.vision.QuestionResult
import com.talteto.jamiasneetscanpro.vision.ManifestPoint
import com.talteto.jamiasneetscanpro.vision.OMRManifest
import com.talteto.jamiasneetscanpro.vision.QuestionBubbles
import com.talteto.jamiasneetscanpro.vision.StudentInfo
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Tasks
import com.google.gson.GsonBuilder
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.Writer
import java.nio.MappedByteBuffer
import java.util.ArrayList
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeUnit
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
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.autofill.AutofillId
import android.view.autofill.AutofillManager
import com.google.firebase.auth.EmailAuthCredential
import com.google.firebase.auth.internal.zzaq
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import androidx.compose.animation.FlingCalculator
import androidx.compose.ui.autofill.AutofillTree
import androidx.emoji2.text.flatbuffer.MetadataList
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.work.impl.StartStopToken
import com.google.crypto.tink.internal.SerializationRegistry
// PointerChange here is compose-ui's own change (unnamed.PointerChange wraps one for FutureHelpers).
import androidx.compose.ui.input.pointer.PointerInputChange as PointerChange

/** The OMR grader: decodes a sheet photo, finds its anchors, warps it, reads name and roll, grades the bubbles. */
class OmrSheetProcessor : VectorSpec, InstanceFactory, SharedBehavior, CommonBehavior, AuthCallbacks {
    /**
     * Selects the role: constructors set it, and setKeySizeBytes, useDefaultTagSize, onSuccess and
     * onError branch on it. The four slots below hold different types per role; in the grading
     * role (kind 6) primary is the Context, secondary the BubbleClassifier, tertiary the
     * ResultSerializer and extra the TextRecognizer.
     */
    @JvmField var kind: Int = 0
    /**
     * For the animation roles this slot is filled lazily by valueFromNanos and then reused; for
     * kind 5 it holds the CompletableDeferred that marks initialization done.
     */
    @JvmField var secondary: Any? = null
    /**
     * For the animation roles velocityFromNanos and decayVelocity fill this lazily; for kinds 7
     * and 12 it is the lock object or the published value.
     */
    @JvmField var tertiary: Any? = null
    /**
     * For the animation roles endVelocity fills this lazily; for kind 12 it is the
     * token-to-timeout map.
     */
    @JvmField var extra: Any? = null
    @JvmField var primary: Any? = null

    /**
     * Grading role: builds the bubble classifier, the JSON serializer and the OCR client that
     * gradeSheet, processSheet and runOcr read back from the slots.
     */
    constructor(ctx: Context) {
        kind = 6
        primary = ctx
        val classifier = BubbleClassifier()
        try {
            // The model is memory-mapped from the app's assets; any failure here is only logged,
            // leaving classifier.interpreter null, and gradeSheet then falls back to a fixed
            // fill-ratio threshold with confidence 0.5 for uncertain bubbles.
            val buf: MappedByteBuffer = FileUtil.loadMappedFile(ctx, "bubble_classifier.tflite")
            val options = Interpreter.Options()
            val itp = Interpreter(buf, options)
            classifier.interpreter = itp

            Log.d("OMRClassifier", "Model loaded successfully")

            // Logs the input and output tensor shapes and types so a model whose layout does not
            // match BubbleClassifier.classify can be spotted in the log.
            val inputTensor: Tensor = itp.getInputTensor(0)
            val outputTensor: Tensor = itp.getOutputTensor(0)
            Log.d("OMRClassifier", "Input Tensor: shape=${inputTensor.shape().contentToString()}, dataType=${inputTensor.dataType()}")
            Log.d("OMRClassifier", "Output Tensor: shape=${outputTensor.shape().contentToString()}, dataType=${outputTensor.dataType()}")

        } catch (e: Exception) {
            Log.e("OMRClassifier", "Error loading model", e)
        }
        this.secondary = classifier
        // Results are written as JSON through a Gson builder whose field-naming policy is set from
        // NamingPolicy.PRESET before ResultSerializer wraps it.
        val serializerConfig = GsonBuilder()
        val policy = NamingPolicy.PRESET
        Objects.requireNonNull(policy)
        serializerConfig.namingPolicy = policy
        this.tertiary = ResultSerializer(serializerConfig)
        // ML Kit's init provider starts it on a device; where the manifest has no providers (the
        // Robolectric host) it is started here.
        MlKitContext.initializeIfNeeded(ctx)
        // ML Kit's Latin text recognizer, through its public API
        this.extra = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
    }

    /**
     * Emoji role (kind 8): reads a flatbuffer metadata list, writes each entry's id codepoint into
     * a char array and inserts each entry into an EmojiNode trie keyed by its codepoint sequence.
     */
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
        // Two chars per entry so that each id codepoint, including supplementary ones that need a
        // surrogate pair, fits at index*2; with a count of 0 the array is empty and the loop below
        // does not run.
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
            // An entry whose id field is absent writes codepoint 0 into its slot.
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
            // A non-empty codepoint list is required because the trie insert below uses
            // codepointCount - 1 as the last index; a zero count would pass -1.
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
            // Inserts the entry into the trie over codepoint indices 0 through the last one; for a
            // three-codepoint sequence that is 0..2.
            root.put(metadata, 0, codepointCount1 - 1)
        }
    }

    /**
     * Generic role: only kind and primary are set, the other slots stay null until a method fills
     * them lazily (the animation methods do).
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        primary = value
    }

    /**
     * Generic four-slot role, used by get() with kind 16 to wrap the four resolved components.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        primary = first
        secondary = second
        tertiary = third
        extra = fourth
    }

    /**
     * Work-timeout role (kind 12): tertiary is the lock that track and cancel hold while touching
     * the token-to-runnable map in extra.
     */
    constructor(scheduler: RunnableScheduler, launcher: TaggedHandler) {
        kind = 12
        this.primary = scheduler
        this.secondary = launcher
        tertiary = Any()
        extra = LinkedHashMap<Any?, Any?>()
    }

    /**
     * Email-link role (kind 20): holds the credential, tenant and callback that onSuccess turns
     * into a link request once an id token arrives; the backend is required non-null.
     */
    constructor(backend: CompositeHost, credential: EmailAuthCredential, tenant: String, callback: AuthResultCallback) {
        kind = 20
        this.primary = credential
        this.secondary = tenant
        this.tertiary = callback
        Objects.requireNonNull(backend)
        this.extra = backend
    }

    /**
     * MFA-withdraw role (kind 21): same slot layout as the email-link constructor, but primary is
     * the enrollment id that onSuccess sends to the withdraw endpoint.
     */
    constructor(backend: CompositeHost, enrollmentId: String, tenant: String, callback: AuthResultCallback) {
        kind = 21
        this.primary = enrollmentId
        this.secondary = tenant
        this.tertiary = callback
        Objects.requireNonNull(backend)
        this.extra = backend
    }

    /**
     * Kind 11: tertiary is an unbounded channel and extra a counter; onComplete is hooked to the
     * scope's Job, and if the scope has no Job no completion hook is registered.
     */
    constructor(scope: CoroutineScope, onComplete: CompletionAction, block: TaggedSuspendBlock) {
        kind = 11
        this.primary = scope
        this.secondary = block
        tertiary = Channel<Any?>(Int.MAX_VALUE)
        extra = CounterState(7)
        val job = scope.coroutineContext[Job]
        job?.invokeOnCompletion(TaggedCallback(26, onComplete, this))
    }

    /**
     * Kind 26 starts with four empty HashMaps; every other kind gets the shared default entry in
     * primary and three maps from MapFactory.
     */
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

    /**
     * View-model role (kind 15): getModel synchronizes on the SyncLock in extra while reading and
     * writing the store.
     */
    constructor(store: ModelStore, factory: ModelFactory, defaultExtras: CreationExtras) {
        kind = 15
        this.primary = store
        this.secondary = factory
        this.tertiary = defaultExtras
        extra = SyncLock(23)
    }

    /**
     * Autofill role: fails with IllegalStateException if the system has no AutofillManager, and
     * marks the view important for autofill before reading its id, which must be non-null.
     */
    constructor(view: View, tree: AutofillTree) {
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

    /**
     * Kind 18: work submitted through primary runs in order on the wrapped executor service;
     * secondary is a coroutine dispatcher over that same serial executor, and tertiary posts to
     * the main thread.
     */
    constructor(service: ExecutorService) {
        kind = 18
        tertiary = Handler(Looper.getMainLooper())
        extra = MainThreadExecutor(this, 2)
        val serial = SerialExecutor(service, 0)
        primary = serial
        secondary = DispatcherFactory.fromExecutor(serial)
    }

    /**
     * Copies the registry's four maps into new HashMaps, so later puts on this instance do not
     * change the registry's maps, though the entries themselves are shared.
     */
    constructor(registry: SerializationRegistry) {
        kind = 26
        primary = HashMap(registry.keySerializers)
        secondary = HashMap(registry.keyParsers)
        tertiary = HashMap(registry.parameterSerializers)
        extra = HashMap(registry.parameterParsers)
    }

    /**
     * Pointer-interop role (kind 9): dispatch state starts Unknown; dispatchToView and
     * cancelDispatch read and update it in secondary.
     */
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

    /**
     * Only kind is stored; all slots stay null and the flag is ignored.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Load-balancer role: the provider for the factory's default policy must be registered,
     * otherwise construction throws before any balancer is created.
     */
    constructor(factory: LbFactory, helper: LbHelper) {
        kind = 1
        this.extra = factory
        this.primary = helper
        val registry = factory.registry as LbRegistry
        val policy = factory.defaultPolicy as String
        val provider = registry.getProvider(policy)
        tertiary = provider
        if (provider == null) {
            throw IllegalStateException("Could not find policy '" + policy +
                    "'. Make sure its implementation is either registered to LoadBalancerRegistry or included in META-INF/services/io.grpc.LoadBalancerProvider from your jar files.")
        }
        this.secondary = provider.newLoadBalancer(helper)
    }

    /**
     * Kind 3: extra is a flow built from a suspend block tagged with this instance.
     */
    constructor(source: InstanceSource, config: ConfigSource, job: Job) {
        kind = 3
        this.primary = source
        this.secondary = config
        this.tertiary = job
        extra = BlockFlows.of(TaggedSuspendBlock(this, null, 9))
    }

    /**
     * Data-store role (kind 5): the mutex and deferred make runIfNeeded run runInitialization at
     * most once to completion; tasks are copied so later changes to the caller's list have no
     * effect.
     */
    constructor(store: DataStoreCore, tasks: List<*>) {
        kind = 5
        this.extra = store
        primary = Mutex()
        secondary = CompletableDeferred<Unit>()
        tertiary = tasks.toList()
    }

    /**
     * Vector decay spec built from a float decay spec, stored with kind 13.
     */
    constructor(spec: FloatDecaySpec) : this(AnimationsAdapter(spec, 5), 13)

    /**
     * One-shot publisher (kind 7): primary is the lock, secondary the set that must be empty for
     * publish to deliver, tertiary stays null until the first publish.
     */
    constructor(host: ResultHost) {
        kind = 7
        this.extra = host
        primary = Any()
        secondary = HashSet<Any?>()
    }

    /**
     * Expects a warped BGR sheet whose bubble centers match the manifest; returns one
     * QuestionResult per manifest question, and as a side effect saves a JPEG crop per bubble and
     * appends one CSV row per bubble to manifest.csv.
     */
    @Throws(IOException::class)
    fun gradeSheet(mat: Mat, sheetId: String): GradingResult {
        val classifier = this.secondary as BubbleClassifier
        val fullConfidence = 1.0
        val gray = Mat()
        // OpenCV code 6 converts BGR to gray; the adaptive threshold below is inverted, so ink
        // turns to 255 and paper to 0, which is why a nonzero pixel counts as dark.
        Imgproc.cvtColor(mat, gray, 6)
        val binary = Mat()
        Imgproc.adaptiveThreshold(gray, binary, 255.0, 1, 1, 25, 10.0)
        val ctx = this.primary as Context
        val questions = ManifestStore.questionBubbles(ctx)
        ManifestStore.load(ctx)
        val manifest: OMRManifest? = ManifestStore.manifest
        val sampleRadius: Double? = if (manifest != null) manifest.sample_radius_px else null
        // The manifest's sample radius is rounded to whole pixels, e.g. 14.6 gives 15; a missing,
        // zero or negative radius falls back to 16, which gives a crop side of (16 * 2.2).toInt()
        // = 35.
        val radius: Int = if (sampleRadius != null && sampleRadius > 0.0) Math.rint(sampleRadius).toInt() else 16
        val cropSize = (radius * 2.2).toInt()
        val datasetDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
            "JamiasNEETScanPro/dataset")
        val sheetDir = File(datasetDir, "sheets/" + sheetId)
        val cropsDir = File(sheetDir, "crops")
        // mkdirs on the crops folder also creates the sheet and dataset folders that manifest.csv
        // is written into.
        cropsDir.mkdirs()
        val manifestFile = File(datasetDir, "manifest.csv")
        if (manifestFile.exists()) {
            val header: String? = BufferedReader(InputStreamReader(FileInputStream(manifestFile), Charsets.UTF_8), 8192)
                .use { it.readLine() }
            // An existing CSV with a different header is discarded
            if (header?.trim() != "sheet_id,question_no,option,crop_path,auto_label,fill_ratio,reviewed,label") {
                manifestFile.delete()
            }
        }
        val writer: Writer = FileWriter(manifestFile, true)
        // FileWriter has already created the file, so this check is true exactly when the file is
        // new or was just deleted for a header mismatch, and the header is written once at the
        // top.
        if (!manifestFile.exists() || manifestFile.length() == 0L) {
            writer.append("sheet_id,question_no,option,crop_path,auto_label,fill_ratio,reviewed,label\n")
        }
        val results = ArrayList<QuestionResult>()
        // Share of dark pixels within the sampling circle around each bubble center
        val fillRatios: List<List<Double>> = questions.map { question: QuestionBubbles ->
            question.centers.map { point: Point ->
                val cx = point.x.toInt()
                val cy = point.y.toInt()
                var dark = 0
                var total = 0
                for (dx in -radius..radius) {
                    for (dy in -radius..radius) {
                        if (dy * dy + dx * dx <= radius * radius) {
                            val x = cx + dx
                            val y = cy + dy
                            if (x >= 0 && (x < binary.cols() && y >= 0 && y < binary.rows())) {
                                if (binary.get(y, x)[0] > 0.0) {
                                    dark++
                                }
                                total++
                            }
                        }
                    }
                }
                if (total > 0) dark.toDouble() / total else 0.0
            }
        }
        for (qi in 0 until questions.size) {
            val bubbles: QuestionBubbles = questions[qi]
            val ratios = fillRatios[qi]
            val labels = ArrayList<String>()
            val confidences = ArrayList<Double>()
            // Each question needs at least one center, since min() on an empty list throws;
            // subtracting the lowest ratio makes deviations relative to the question's emptiest
            // bubble, e.g. ratios [0.12, 0.45, 0.13, 0.11] give deviations [0.01, 0.34, 0.02,
            // 0.0].
            val baseline = ratios.min()
            val deviations = ratios.map { it - baseline }
            val optionCount = bubbles.centers.size
            for (oi in 0 until optionCount) {
                val point = bubbles.centers[oi]
                // Only the first four options get letters; a fifth or later bubble is labeled
                // skipped in crop names and CSV rows.
                val option = when (oi) {
                    0 -> "A"
                    1 -> "B"
                    2 -> "C"
                    3 -> "D"
                    else -> "skipped"
                }
                val deviation = deviations[oi]
                val fillRatio = ratios[oi]
                val half = (cropSize / 2).toDouble()
                // Clamps the crop so it stays inside the image, e.g. x = 10 with half = 17 gives
                // -7 and becomes 0; the image must be at least cropSize wide and tall, or coerceIn
                // gets an empty range and throws.
                val left = (point.x - half).toInt().coerceIn(0, mat.cols() - cropSize)
                val top = (point.y - half).toInt().coerceIn(0, mat.rows() - cropSize)
                val crop = mat.submat(Rect(left, top, cropSize, cropSize))
                val config = Bitmap.Config.ARGB_8888
                val cropBitmap = Bitmap.createBitmap(cropSize, cropSize, config)
                val cropRgba = Mat()
                // Code 2 converts BGR to RGBA, the layout matToBitmap needs for an ARGB_8888
                // bitmap.
                Imgproc.cvtColor(crop, cropRgba, 2)
                Utils.matToBitmap(cropRgba, cropBitmap)
                // Crop names pad the question number to three digits, e.g. question 7 option B
                // gives q007_B.jpg.
                val cropName = "q" + String.format("%03d", bubbles.questionNumber) + "_" + option + ".jpg"
                val cropPath = File(cropsDir, cropName).absolutePath
                saveBitmap(cropBitmap, cropPath)
                crop.release()
                cropRgba.release()
                cropBitmap.recycle()
                // Three bands on the deviation: at least 0.08 is filled with confidence 1.0, at
                // most 0.03 is empty with confidence 1.0, and values in between go to the
                // classifier, or without one to a 0.05 cut with confidence 0.5.
                var filledLabel = "filled"
                val decision: Pair<String, Double>
                if (deviation >= 0.08) {
                    decision = Pair("filled", fullConfidence)
                } else {
                    var modelLabel = "empty"
                    if (deviation <= 0.03) {
                        decision = Pair("empty", fullConfidence)
                    } else if (classifier.interpreter != null) {
                        // The classifier always sees a fixed 48x48 patch centered on the bubble
                        // and clamped inside the image, independent of the sampling radius.
                        val patchLeft = (point.x - 24.0).toInt().coerceIn(0, mat.cols() - 48)
                        val patchTop = (point.y - 24.0).toInt().coerceIn(0, mat.rows() - 48)
                        val patch = mat.submat(Rect(patchLeft, patchTop, 48, 48))
                        val patchBitmap = Bitmap.createBitmap(48, 48, config)
                        val patchRgba = Mat()
                        Imgproc.cvtColor(patch, patchRgba, 2)
                        Utils.matToBitmap(patchRgba, patchBitmap)
                        val classification = BubbleClassifier.classify(classifier, patchBitmap)
                        if (classification != null) {
                            val label = classification.label
                            if (label != null) {
                                modelLabel = label
                            }
                        }
                        // A null classification leaves the label at empty with confidence 0.0.
                        val modelConfidence: Double = (if (classification != null) classification.confidence else 0.0f).toDouble()
                        patch.release()
                        patchRgba.release()
                        patchBitmap.recycle()
                        decision = Pair(modelLabel, modelConfidence)
                    } else {
                        // Fallback without a model: a deviation of 0.06 stays filled, while 0.04
                        // or exactly 0.05 becomes empty.
                        if (!(deviation > 0.05)) {
                            filledLabel = "empty"
                        }
                        decision = Pair(filledLabel, 0.5)
                    }
                }
                val decided = decision.first
                val decidedConfidence = decision.second
                labels.add(decided)
                confidences.add(decidedConfidence)
                // Each CSV row stores the automatic decision twice, as auto_label and as label,
                // with reviewed set to false, and a crop path relative to the dataset folder.
                writer.append(sheetId + "," + bubbles.questionNumber + "," + option + ",sheets/" + sheetId + "/crops/" + cropName + ","
                        + decided + "," + fillRatio + ",false," + decided + "\n")
            }
            // The answer comes from the first two entries of the sorted deviations: below 0.04 is
            // skipped, below 0.1 is a flagged faint_mark that stays skipped, otherwise a margin of
            // at least 0.06 over the second entry picks that option, and a smaller margin gives
            // invalid with reason tie.
            val ranked = deviations.withIndex().sortedWith(KeyedComparator(9))
            val best = ranked[0]
            val runnerUp = if (1 < ranked.size) ranked[1] else null
            // With a single option there is no runner-up, so the margin equals the best deviation
            // itself.
            val margin = if (runnerUp != null) best.value - runnerUp.value else best.value
            val flagged: Boolean
            var selected = "skipped"
            val reason: String?
            if (!(best.value < 0.04)) {
                if (best.value < 0.1) {
                    reason = "faint_mark"
                    flagged = true
                } else if (!(margin < 0.06)) {
                    selected = when (best.index) {
                        0 -> "A"
                        1 -> "B"
                        2 -> "C"
                        3 -> "D"
                        else -> "skipped"
                    }
                    flagged = false
                    reason = null
                } else {
                    selected = "invalid"
                    reason = "tie"
                    flagged = true
                }
            } else {
                flagged = false
                selected = "skipped"
                reason = null
            }
            // Every question is reported with confidence 1.0 and the raw fill ratios, not the
            // deviations; drawOverlay recomputes deviations from these.
            results.add(QuestionResult(bubbles.questionNumber, selected, ratios, 1.0, flagged, reason))
        }
        writer.flush()
        writer.close()
        gray.release()
        binary.release()
        // The result records 0.08 as the filled threshold and 1.0 as confidence.
        return GradingResult(results, 0.08, fullConfidence)
    }

    /**
     * Draws onto the given BGR image in place: field regions with their names, frame tick markers
     * from the manifest, and a colored ring plus a red cross at every bubble; results must be in
     * the same order as the manifest's questions, since results[qi] is paired with questions[qi].
     */
    fun drawOverlay(
        results: List<QuestionResult>,
        image: Mat,
        filledThreshold: Double
    ) {
        val ctx = primary as Context
        val questions = ManifestStore.questionBubbles(ctx)
        for ((key, value) in ManifestStore.fieldRegions(ctx)) {
            // Scalar values are in BGR order, so (255, 255, 0) draws cyan boxes with the key
            // printed 5 pixels above each box.
            Imgproc.rectangle(image, value, Scalar(255.0, 255.0, 0.0), 2)
            Imgproc.putText(image, key, Point(value.x.toDouble(), value.y - 5.0), 0, 0.8, Scalar(255.0, 255.0, 0.0), 2)
        }
        ManifestStore.load(ctx)
        val manifest: OMRManifest? = ManifestStore.manifest
        // Without a manifest or frame ticks no markers are drawn.
        val ticks: List<Point> = manifest?.frame_ticks?.map { tick: ManifestPoint -> Point(tick.x, tick.y) } ?: emptyList()
        for (point in ticks) {
            Imgproc.drawMarker(image, point, Scalar(0.0, 255.0, 255.0), 0, 40, 2)
        }
        // The threshold is capped at 0.08, so a larger value passed in behaves like 0.08.
        val threshold = if (filledThreshold > 0.08) 0.08 else filledThreshold
        for (qi in 0 until results.size) {
            val result = results[qi]
            val bubbles: QuestionBubbles = questions[qi]
            val fillRatios: List<Double> = result.fillRatios
            val baseline = fillRatios.min()
            val deviations = fillRatios.map { it - baseline }
            val ranked = deviations.withIndex().sortedWith(KeyedComparator(12))
            val bestIndex = ranked[0].index
            val bestDeviation = ranked[0].value
            val optionCount = bubbles.centers.size
            for (oi in 0 until optionCount) {
                val color: Scalar
                // Color rule per bubble: deviation below 0.03 is white; otherwise red if the whole
                // question is invalid, magenta for the top-ranked bubble when its deviation is
                // under the threshold, green for the top-ranked bubble otherwise, and orange for
                // any other marked bubble.
                if (deviations[oi] < 0.03) {
                    color = Scalar(255.0, 255.0, 255.0)
                } else {
                    color = if (result.selectedOption == "invalid") Scalar(0.0, 0.0, 255.0)
                    else if (oi == bestIndex && bestDeviation < threshold) Scalar(255.0, 0.0, 255.0)
                    else if (oi == bestIndex) Scalar(0.0, 255.0, 0.0) else Scalar(0.0, 165.0, 255.0)
                }
                val center = bubbles.centers[oi]
                Imgproc.circle(image, center, 25, color, 3)
                Imgproc.line(image, Point(center.x - 6.0, center.y), Point(center.x + 6.0, center.y), Scalar(0.0, 0.0, 255.0), 2)
                Imgproc.line(image, Point(center.x, center.y - 6.0), Point(center.x, center.y + 6.0), Scalar(0.0, 0.0, 255.0), 2)
            }
        }
    }

    /**
     * Returns null only when the manifest defines no field regions; otherwise OCR failures leave
     * the name or roll as an empty string and the result is still returned.
     */
    fun extractStudentInfo(mat: Mat): StudentInfo? {
        val regionOfInterest = ManifestStore.fieldRegions(primary as Context)
        if (regionOfInterest.isEmpty()) return null
        val nameRect = regionOfInterest["student_name"]
        val rollRect = regionOfInterest["roll_number"]
        var rollNumber = ""
        var studentName = ""
        if (nameRect != null) {
            try {
                val roi = mat.submat(nameRect)
                val bitmap = Bitmap.createBitmap(roi.cols(), roi.rows(), Bitmap.Config.ARGB_8888)
                val rgba = Mat()
                Imgproc.cvtColor(roi, rgba, 2)
                Utils.matToBitmap(rgba, bitmap)
                // Line breaks become spaces and the text is upper-cased with Locale.ROOT so it can
                // be compared with the upper-case name list below.
                studentName = runOcr(bitmap).replace("\n", " ").uppercase(Locale.ROOT).trim()
                roi.release()
                rgba.release()
                bitmap.recycle()
            } catch (e: Exception) {
                Log.e("ImageProcessor", "Name OCR Error", e)
            }
        }
        if (rollRect != null) {
            try {
                val roi = mat.submat(rollRect)
                val bitmap = Bitmap.createBitmap(roi.cols(), roi.rows(), Bitmap.Config.ARGB_8888)
                val rgba = Mat()
                Imgproc.cvtColor(roi, rgba, 2)
                Utils.matToBitmap(rgba, bitmap)
                val text = runOcr(bitmap)
                // Keeps digits only, so OCR text such as "Roll: 04-17" becomes "0417".
                rollNumber = Regex("[^0-9]").replace(text, "").trim()
                roi.release()
                rgba.release()
                bitmap.recycle()
            } catch (e: Exception) {
                Log.e("ImageProcessor", "Roll OCR Error", e)
            }
        }
        val knownNames = listOf("ALEX MORGAN", "JORDAN BLAKE", "CASEY RIVERA", "TAYLOR QUINN")
        val noMatchConfidence = 0.0
        val match: Pair<String?, Double>
        // An empty name skips matching and reports no match with confidence 0.0.
        if (studentName.length == 0) {
            match = Pair(null, noMatchConfidence)
        } else {
            // Similarity = 1 - Levenshtein distance / longer length
            val scored = knownNames.map { candidate ->
                val distances = Array(studentName.length + 1) { IntArray(candidate.length + 1) }
                for (i in 0..studentName.length) {
                    distances[i][0] = i
                }
                for (j in 0..candidate.length) {
                    distances[0][j] = j
                }
                for (i in 1..studentName.length) {
                    for (j in 1..candidate.length) {
                        val cost = if (studentName[i - 1] == candidate[j - 1]) 0 else 1
                        distances[i][j] = Math.min(distances[i - 1][j] + 1,
                            Math.min(distances[i][j - 1] + 1, distances[i - 1][j - 1] + cost))
                    }
                }
                // Example: "ABCD" against "ABCE" has distance 1, so the similarity is 1 - 1/4 =
                // 0.75.
                val similarity = 1.0 - distances[studentName.length][candidate.length].toDouble() /
                        Math.max(studentName.length, candidate.length)
                Pair(candidate, similarity)
            }
            val best = scored.maxByOrNull { it.second }
            // The best score must be strictly above 0.4 to count; on a tie maxByOrNull keeps the
            // earlier candidate in the list.
            match = if (best != null && best.second > 0.4) Pair(best.first, best.second) else Pair(null, noMatchConfidence)
        }
        return StudentInfo(studentName, rollNumber, match.first, match.second)
    }

    /**
     * Runs the whole pipeline on one image file and never throws: missing files, undecodable
     * images, unresolved anchors and any exception become a ProcessFailure with a reason string.
     */
    fun processSheet(path: String, sheetId: String): ProcessingResult {
        val ctx = primary as Context
        val mat = Mat()
        val gray = Mat()
        val blurred = Mat()
        val binary = Mat()
        val hierarchy = Mat()
        val contours = ArrayList<MatOfPoint>()
        var warped: Mat? = null
        var debug: Mat? = null
        try {
            if (!File(path).exists()) {
                return ProcessFailure("file_not_found")
            }
            // decodeOrientedBitmap returns an RGBA bitmap already rotated upright, so the anchor
            // search sees the page as it was photographed.
            val bitmap = decodeOrientedBitmap(path) ?: return ProcessFailure("could_not_decode_image")
            Utils.bitmapToMat(bitmap, mat)
            bitmap.recycle()
            // bitmapToMat yields RGBA; code 3 converts it to BGR, the order the rest of the
            // grading and drawing code assumes.
            Imgproc.cvtColor(mat, mat, 3)
            Imgproc.cvtColor(mat, gray, 6)
            Imgproc.GaussianBlur(gray, blurred, Size(5.0, 5.0), 0.0)
            // A smaller 11-pixel block with offset 2 on the blurred image, inverted so dark
            // anchors become white blobs for findContours; mode 0 keeps only outer contours and
            // method 2 compresses straight runs.
            Imgproc.adaptiveThreshold(blurred, binary, 255.0, 1, 1, 11, 2.0)
            Imgproc.findContours(binary, contours, hierarchy, 0, 2)
            val candidates = findAnchorCandidates(contours, mat.size())
            val corners = orderAnchors(candidates)
                ?: return ProcessFailure("anchor_marker_not_identified: " + candidates.size + " candidates")
            ManifestStore.load(ctx)
            val marginManifest: OMRManifest? = ManifestStore.manifest
            // Without a manifest the page is warped to 2100x2970 pixels with the anchor centers
            // placed 95 pixels in from each edge.
            val margin = if (marginManifest != null) marginManifest.corner_margin_px else 95.0
            ManifestStore.load(ctx)
            val widthManifest: OMRManifest? = ManifestStore.manifest
            val width = if (widthManifest != null) widthManifest.warp_width else 2100.0
            val heightManifest: OMRManifest? = ManifestStore.manifest
            val height = if (heightManifest != null) heightManifest.warp_height else 2970.0
            val warpedMat = warpToGrid(mat, corners, margin, Size(width, height))
            warped = warpedMat
            val info = extractStudentInfo(warpedMat)
            val results = gradeSheet(warpedMat, sheetId).results as List<QuestionResult>
            // Overall confidence is 0.7 plus 0.3 times the name-match confidence, e.g. a 0.75
            // match gives 0.925 and no match or no info gives 0.7.
            val confidence = (if (info != null) info.matchConfidence else 0.0) * 0.3 + 0.7
            val config = Bitmap.Config.ARGB_8888
            val warpedBitmap = Bitmap.createBitmap(warpedMat.cols(), warpedMat.rows(), config)
            val warpedRgba = Mat()
            try {
                Imgproc.cvtColor(warpedMat, warpedRgba, 2)
                Utils.matToBitmap(warpedRgba, warpedBitmap)
            } finally {
                warpedRgba.release()
            }
            // The overlay is drawn on a clone so the saved warped image stays unmarked.
            val debugMat = warpedMat.clone()
            debug = debugMat
            drawOverlay(results, debugMat, 0.08)
            val debugBitmap = Bitmap.createBitmap(debugMat.cols(), debugMat.rows(), config)
            val debugRgba = Mat()
            try {
                Imgproc.cvtColor(debugMat, debugRgba, 2)
                Utils.matToBitmap(debugRgba, debugBitmap)
            } finally {
                debugRgba.release()
            }
            val documentsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
            val datasetDir = File(documentsDir, "JamiasNEETScanPro/dataset")
            val sheetDir = File(datasetDir, "sheets/" + sheetId)
            sheetDir.mkdirs()
            saveBitmap(warpedBitmap, File(sheetDir, "warped.jpg").absolutePath)
            saveBitmap(debugBitmap, File(sheetDir, "debug.jpg").absolutePath)
            // results.json is written by the Gson-based serializer built in the grading
            // constructor.
            File(sheetDir, "results.json").writeText((tertiary as ResultSerializer).toJson(results))
            Log.d("ImageProcessor",
                "Saved 180 questions / 720 crops to " + datasetDir.absolutePath + "/sheets/" + sheetId + "/")
            // The two returned bitmaps are not recycled here and belong to the caller; the warped
            // and debug mats are released by the finally block below, which also runs on every
            // early return.
            return ProcessingSuccess(warpedBitmap, debugBitmap, results, confidence, info)
        } catch (e: Throwable) {
            Log.e("ImageProcessor", "Error processing image", e)
            return ProcessFailure("exception: " + e.message)
        } finally {
            mat.release()
            gray.release()
            blurred.release()
            binary.release()
            hierarchy.release()
            warped?.release()
            debug?.release()
            for (contour in contours) {
                contour.release()
            }
        }
    }

    /**
     * Blocks for up to 5 seconds waiting for ML Kit; Tasks.await throws if called on the main
     * thread, and a timeout, failure or that exception all result in an empty string.
     */
    fun runOcr(roi: Bitmap): String {
        return try {
            val image = OcrInput.fromBitmap(roi)
            val task = (extra as TextRecognizer).process(image)
            val result = Tasks.await(task, 5L, TimeUnit.SECONDS) as Text
            result.text
        }
        catch (e: Exception) {
            Log.e("ImageProcessor", "OCR Error", e)
            ""
        }
    }

    fun track(token: StartStopToken) {
        // Keys the timeout runnable by token under the tertiary lock, then posts it to the
        // scheduler's handler to run after 5,400,000 ms, which is 90 minutes; cancel must receive
        // the same token to remove it.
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
                            // The output prefix follows the variant: empty for NO_PREFIX, the
                            // legacy prefix of the id for CRUNCHY, the Tink prefix of the id for
                            // TINK, and any other variant throws IllegalStateException.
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

    /**
     * Sets the IV size to 12 bytes without the range check in setIvSizeBytes.
     */
    fun useDefaultIvSize() {
        secondary = 12
    }

    @Throws(GeneralSecurityException::class)
    fun setIvSizeBytes(size: Int) {
        // Only 12 and 16 are accepted; any other size throws and leaves the previous value in
        // place.
        if (size != 12 && size != 16) {
            throw GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
                    size))
        }
        secondary = size
    }

    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySizeBytes(size: Int) {
        // Both branches accept only 16, 24 or 32 bytes, so the result is the same for every kind.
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

    /**
     * Both branches set a 16-byte tag, so the result is the same for every kind.
     */
    fun useDefaultTagSize() {
        when (kind) {
            23 -> {
                tertiary = 16
                return
            }
            else -> {
                tertiary = 16
                return
            }
        }
    }

    /**
     * The vector animation lasts as long as its slowest dimension, the maximum of each per-index
     * float duration; a zero-size vector gives 0.
     */
    override fun durationNanos(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): Long {
        var duration = 0L
        for (index in 0 until initialValue.size()) {
            duration = Math.max(duration, (primary as SpecSet).get(index)
                .floatDuration(initialValue.get(index), targetValue.get(index), initialVelocity.get(index)))
        }
        return duration
    }

    /**
     * The result vector is created once from initialVelocity and reused on every call, so the
     * returned object is overwritten by the next call and callers that keep it must copy it.
     */
    override fun endVelocity(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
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

    /**
     * Removes the timeout under the same lock that track uses, then removes it from the handler;
     * an unknown token does nothing.
     */
    fun cancel(token: StartStopToken) {
        val timeout = synchronized(tertiary!!) {
            (extra as LinkedHashMap<Any?, Any?>).remove(token) as Runnable?
        }
        if (timeout != null) {
            ((primary as RunnableScheduler).handler as Handler).removeCallbacks(timeout)
        }
    }

    /**
     * Reuses one lazily created vector in tertiary, so each call overwrites the previous result.
     */
    override fun velocityFromNanos(playTimeNanos: Long, initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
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

    /**
     * Resolves the four providers on every call and returns a new kind-16 instance holding the
     * executor, the two transport components and the scheduling object.
     */
    override fun get(): Any {
        val executor = (primary as InstanceSource).get() as Executor
        val store = (secondary as InstanceSource).get() as TransportComponent
        val scheduling = (tertiary as CachedSource).get() as WorkScheduling
        val guard = (extra as InstanceSource).get() as TransportComponent
        return OmrSheetProcessor(executor, store, scheduling, guard, 16)
    }

    /** InstanceFactory's create: the provider's get. */
    override fun create(): Any = get()

    /**
     * Reuses one lazily created vector in secondary, sized from initialValue, so each call
     * overwrites the previous result.
     */
    override fun valueFromNanos(playTimeNanos: Long, initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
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

    /**
     * If any change was already consumed, any running dispatch is cancelled and nothing else
     * happens; otherwise the event is forwarded as a motion event at the root offset of the layout
     * coordinates, which must be set beforehand.
     */
    fun dispatchToView(event: PointerEventData, consume: Boolean) {
        val filter = this.extra as InteropFilter
        val changes = event.changes
        val size = changes.size
        var i = 0
        for (index in 0 until size) {
            if ((changes[index] as PointerChange).isConsumed()) {
                cancelDispatch(event)
                return
            }
        }
        val coordinates = this.primary as LayoutCoords?
        if (coordinates != null) {
            MotionEventBridge.dispatchAsMotionEvent(event, coordinates.localToRoot(0L), TaggedCallback(20, this, filter), false)
            // Only while dispatching are changes consumed, and only when consume is true; the
            // pointer event may then be intercepted unless the filter disallows it.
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
        // An empty or null task list skips the coordinator lock and simply reads the stored data,
        // recovering on error.
        if (tasks != null && !tasks.isEmpty()) {
            state = store.coordinator().lock(InitTasksBlock(store, this, null)) as DataState
        } else {
            state = DataStoreCore.readDataOrRecover(store, false) as DataState
        }
        // The loaded state is offered to the cache once either path completes.
        store.cache.tryUpdate(state)
    }

    /**
     * For each dimension the fling's play fraction is elapsed milliseconds over the fling
     * duration, or 1 when the duration is 0; e.g. a distance of 500 over 250 ms with a spline
     * coefficient of 0.5 gives 0.5 * 500 / 250 * 1000 = 1000 per second, signed like the initial
     * velocity.
     */
    fun decayVelocity(playTimeNanos: Long, initialValue: AnimVector, initialVelocity: AnimVector): AnimVector {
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
            val coefficient = SplineTable.at(if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f).velocityCoefficient
            (this.tertiary as AnimVector).set(Math.signum(info.initialVelocity) * coefficient * info.distance / duration * 1000.0f, i)
        }
        return this.tertiary as AnimVector
    }

    /**
     * Holds the lock for lookup and creation together, so two threads asking for the same key get
     * one model; a stored model of the right class is reused, and a missing key (null) never
     * passes isInstance.
     */
    fun getModel(modelClass: ModelClass, key: String): ViewModelBase {
        return synchronized(this.extra as SyncLock) {
            var model = (this.primary as ModelStore).map[key] as ViewModelBase?
            if (modelClass.isInstance(model)) {
                val factory = this.secondary as ModelFactory
                // A reused model is reattached to saved state only when the factory is a
                // SavedStateFactory with a lifecycle; the registry must then be non-null or !!
                // throws.
                if (factory is SavedStateFactory) {
                    val lifecycle = factory.lifecycle
                    if (lifecycle != null) {
                        val registry = factory.registry
                        StateHandles.attach(model!!, registry!!, lifecycle)
                    }
                }
                model!!
            } else {
                // New models get the default extras plus the key, and the factory is tried in
                // three forms, falling back on AbstractMethodError from the extras-aware create to
                // createWithExtras to the plain create.
                val extras = MutableExtras(this.tertiary as CreationExtras)
                val keyEntry = ModelKeys.KEY
                extras.map.put(keyEntry, key)
                val factory = this.secondary as ModelFactory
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
                // Storing under an existing key replaces the old model, which is cleared.
                val previous = store.map.put(key, model) as ViewModelBase?
                if (previous != null) {
                    previous.clear()
                }
                model
            }
        }
    }

    /**
     * Kind 20 sends an email-link request with the new id token, tenant and the original callback;
     * every other kind sends an MFA withdraw request for the enrollment id to the withdraw
     * endpoint through the API's transport.
     */
    override fun onSuccess(payload: AuthPayload) {
        when (kind) {
            20 -> {
                val result = payload as TokenPayload
                val request = EmailLinkRequest(this.primary as EmailAuthCredential, result.idToken, this.secondary as String)
                (extra as CompositeHost).sendRequest(request, tertiary as AuthResultCallback)
                return
            }
            else -> {
                val result = payload as TokenPayload
                val request = MfaWithdrawRequest(result.idToken, this.primary as String, this.secondary as String, 2)
                val api = (extra as CompositeHost).delegate as AuthApi
                val callback = TaggedHandler(24, this, tertiary as AuthResultCallback)
                val config = api.config
                ApiCaller.post(config.endpoint("/accounts/mfaEnrollment:withdraw", api.settings), request, callback, WithdrawResponse(), config.transport as RequestSender)
                return
            }
        }
    }

    /**
     * Only the first published value is kept; later calls return inside the lock without change.
     * Delivery happens after the lock is released and only if the secondary set is empty at the
     * moment of publishing.
     */
    fun publish(value: ResultValue) {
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
        // The check before locking avoids the mutex once initialization has finished; the second
        // check inside the lock stops a waiting caller from running it again.
        if ((secondary as CompletableDeferred<Unit>).isCompleted) {
            return
        }
        (primary as Mutex).withLock {
            if (!(secondary as CompletableDeferred<Unit>).isCompleted) {
                // If runInitialization throws, the deferred stays incomplete and the mutex is
                // released, so the next call tries again.
                runInitialization()
                (secondary as CompletableDeferred<Unit>).complete(Unit)
            }
        }
    }

    /**
     * A cancel motion event is sent only if a dispatch is under way; the state always ends as
     * NotDispatching.
     */
    fun cancelDispatch(event: PointerEventData) {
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

    companion object {
        @JvmStatic
        fun warpToGrid(colorMat: Mat, corners: MatOfPoint2f, margin: Double, size: Size): Mat {
            val perspectiveTransform = Imgproc.getPerspectiveTransform(corners,
                MatOfPoint2f(Point(margin, margin), Point(size.width - margin, margin), Point(margin, size.height - margin),
                    Point(size.width - margin, size.height - margin)))
            val warped = Mat()
            Imgproc.warpPerspective(colorMat, warped, perspectiveTransform, size)
            return warped
        }

        @JvmStatic
        fun orderAnchors(candidates: ArrayList<AnchorCandidate>): MatOfPoint2f? {
            if (candidates.size == 4) {
                val sorted = candidates.sortedWith(KeyedComparator(10))
                val first = sorted[0]
                val secondRatio = sorted[1].fillRatio
                val firstRatio = first.fillRatio
                val origin = first.center
                // The first anchor must stand out from the others by its fill ratio
                if (!(secondRatio - firstRatio < 0.06)) {
                    // The remaining three anchors are ordered by straight-line distance from the
                    // first, and that order becomes corners two to four for warpToGrid.
                    val byDistance = sorted.drop(1).map { candidate ->
                        val other = candidate.center
                        val dx = origin.x - other.x
                        val dy = origin.y - other.y
                        Pair(candidate, Math.sqrt(dy * dy + dx * dx))
                    }.sortedWith(KeyedComparator(11))
                    return MatOfPoint2f(origin, byDistance[0].first.center, byDistance[1].first.center,
                        byDistance[2].first.center)
                }
            }
            return null
        }

        @JvmStatic
        @Throws(IOException::class)
        fun decodeOrientedBitmap(path: String): Bitmap? {
            // First decode just to check size
            val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(path, opts)

            val MAX = 2000
            var sample = 1

            // The sample size doubles only while both half-dimensions divided by it stay at least
            // 2000: 8000x6000 gives 2 and decodes to 4000x3000, while 4000x3000 keeps 1 because
            // 1500 is below 2000.
            if (opts.outHeight > MAX || opts.outWidth > MAX) {
                val halfH = opts.outHeight / 2
                val halfW = opts.outWidth / 2

                while ((halfH / sample) >= MAX && (halfW / sample) >= MAX) {
                    sample *= 2
                }
            }

            // Decode actual bitmap with sampling
            val options = BitmapFactory.Options().apply { inSampleSize = sample }
            val bitmap = BitmapFactory.decodeFile(path, options) ?: return null

            // Fix EXIF orientation
            val exif = ExifInterface(path)
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )

            // Only the three pure rotations are corrected; flipped, transposed or undefined
            // orientations return the bitmap as decoded.
            return when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap(bitmap, 90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap(bitmap, 180f)
                ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap(bitmap, 270f)
                else -> bitmap
            }
        }

        @JvmStatic
        fun findAnchorCandidates(contours: ArrayList<MatOfPoint>, size: Size): ArrayList<AnchorCandidate> {
            val candidates = ArrayList<AnchorCandidate>()
            val imageArea = size.width * size.height
            for (contour in contours) {
                val contourArea = Imgproc.contourArea(contour)
                if (!(contourArea < 0.0005 * imageArea) && !(contourArea > 0.02 * imageArea)) {
                    val rect = Imgproc.boundingRect(contour)
                    val width = rect.width.toDouble()
                    val height = rect.height.toDouble()
                    val aspect = width / height
                    // Aspect ratio 0.7 to 1.3 admits squares and near-squares and rejects long
                    // strokes and lines of print.
                    if (0.7 <= aspect && aspect <= 1.3) {
                        candidates.add(AnchorCandidate(Point(width / 2.0 + rect.x, height / 2.0 + rect.y),
                            contourArea / (rect.width * rect.height)))
                    }
                }
            }
            return candidates
        }

        @JvmStatic
        fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
            val matrix = android.graphics.Matrix()
            matrix.postRotate(angle)

            val rotatedBitmap = Bitmap.createBitmap(
                source,
                0,
                0,
                source.width,
                source.height,
                matrix,
                true
            )

            source.recycle() // free memory
            return rotatedBitmap
        }

        @JvmStatic
        fun saveBitmap(bitmap: Bitmap, savePath: String) {
            try {
                val file = File(savePath)
                file.parentFile?.mkdirs()

                val stream = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)

                stream.flush()
                stream.close()

            } catch (e: Exception) {}
        }
    }
}
