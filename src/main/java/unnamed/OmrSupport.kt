@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import com.google.gson.FormattingStyle
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.mlkit.vision.common.InputImage
import com.talteto.jamiasneetscanpro.data.ScanDao
import com.talteto.jamiasneetscanpro.data.ScanEntity
import com.talteto.jamiasneetscanpro.vision.OMRManifest
import com.talteto.jamiasneetscanpro.vision.QuestionBubbles
import com.talteto.jamiasneetscanpro.vision.QuestionResult
import com.talteto.jamiasneetscanpro.vision.StudentInfo
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.opencv.core.Point
import org.opencv.core.Rect
import org.tensorflow.lite.Interpreter

// The app classes that OmrSheetProcessor (the grader) and CoroutineBlock (scan storage, picked
// image, crop) call, written from their callers.

/** The sheet layout: loaded once from the asset omr_manifest.json (Gson, snake_case fields). */
object ManifestStore {
    private const val ASSET = "omr_manifest.json"

    /** The loaded layout, or null when the asset is missing or unreadable. */
    @JvmStatic
    var manifest: OMRManifest? = null
        private set

    @JvmStatic
    @Synchronized
    fun load(ctx: Context) {
        if (manifest != null) return
        try {
            manifest = ctx.assets.open(ASSET).reader().use { Gson().fromJson(it, OMRManifest::class.java) }
        } catch (e: Exception) {
            Log.e("ManifestStore", "Could not load $ASSET", e)
        }
    }

    /** Each question's bubble centers, in manifest order. */
    @JvmStatic
    fun questionBubbles(ctx: Context): List<QuestionBubbles> {
        load(ctx)
        return manifest?.questions.orEmpty().map { q -> QuestionBubbles(q.q, q.centers.map { Point(it.x, it.y) }) }
    }

    /** The header regions ("student_name", "roll_number") as pixel rectangles of the warped sheet. */
    @JvmStatic
    fun fieldRegions(ctx: Context): Map<String, Rect> {
        load(ctx)
        return manifest?.header_regions.orEmpty().mapValues { (_, r) ->
            Rect(r.x.toInt(), r.y.toInt(), r.w.toInt(), r.h.toInt())
        }
    }
}

/** The optional TFLite bubble model; [interpreter] stays null when bubble_classifier.tflite is absent. */
class BubbleClassifier {
    var interpreter: Interpreter? = null

    /** "filled" or "empty", with the model's confidence in it. */
    class Classification(val label: String?, val confidence: Float)

    companion object {
        /** Classifies a 48 by 48 patch: pixels scaled to 0..1, one output (filled) or two (empty, filled). */
        @JvmStatic
        fun classify(classifier: BubbleClassifier, patch: Bitmap): Classification? {
            val interpreter = classifier.interpreter ?: return null
            return try {
                val channels = interpreter.getInputTensor(0).shape().last()
                val input = ByteBuffer.allocateDirect(4 * patch.width * patch.height * channels).order(ByteOrder.nativeOrder())
                for (y in 0 until patch.height) {
                    for (x in 0 until patch.width) {
                        val p = patch.getPixel(x, y)
                        val rgb = floatArrayOf((p shr 16 and 0xff) / 255f, (p shr 8 and 0xff) / 255f, (p and 0xff) / 255f)
                        if (channels == 1) input.putFloat(rgb.average().toFloat()) else rgb.forEach { input.putFloat(it) }
                    }
                }
                val output = Array(1) { FloatArray(interpreter.getOutputTensor(0).shape().last()) }
                interpreter.run(input, output)
                val filled = output[0].last()
                if (filled >= 0.5f) Classification("filled", filled) else Classification("empty", 1f - filled)
            } catch (e: Exception) {
                Log.e("OMRClassifier", "Classification failed", e)
                null
            }
        }
    }
}

/** gradeSheet's result: one entry per question, the fill threshold and the grading confidence. */
data class GradingResult(val results: List<QuestionResult>, val threshold: Double, val confidence: Double)

/** A square-ish contour that may be a corner anchor: its center and contour-to-box fill ratio. */
data class AnchorCandidate(val center: Point, val fillRatio: Double)

/**
 * The grader's orderings: 9 and 12 put the largest IndexedValue<Double> first, 10 orders anchor
 * candidates by fill ratio, 11 orders (candidate, distance) pairs by distance.
 */
class KeyedComparator<T>(private val kind: Int) : Comparator<T> {
    override fun compare(a: T, b: T): Int = when (kind) {
        10 -> (a as AnchorCandidate).fillRatio.compareTo((b as AnchorCandidate).fillRatio)
        11 -> ((a as Pair<*, *>).second as Double).compareTo((b as Pair<*, *>).second as Double)
        else -> ((b as IndexedValue<*>).value as Double).compareTo((a as IndexedValue<*>).value as Double)
    }
}

/** What processing a sheet gives: ProcessingSuccess, or ProcessFailure with the reason. */
abstract class ProcessingResult

/** A sheet that could not be graded, e.g. "file_not_found" or "anchor_marker_not_identified: 3 candidates". */
data class ProcessFailure(val reason: String) : ProcessingResult()

/** CoroutineBlock's names for a graded sheet's parts. */
val ProcessingSuccess.questions: List<*> get() = answers
val ProcessingSuccess.student: StudentInfo? get() = studentInfo
val ProcessingSuccess.score: Double get() = confidence

/** The results.json writer's settings: pretty printing. */
object NamingPolicy {
    @JvmField val PRESET: FormattingStyle = FormattingStyle.PRETTY
}

var GsonBuilder.namingPolicy: FormattingStyle
    get() = throw UnsupportedOperationException()
    set(value) {
        setFormattingStyle(value)
    }

/** The results.json writer: Gson with the given settings. */
class ResultSerializer(config: GsonBuilder) {
    private val gson: Gson = config.create()

    fun toJson(value: Any?): String = gson.toJson(value)
}

/** ML Kit's image input for a bitmap, upright. */
object OcrInput {
    @JvmStatic fun fromBitmap(bitmap: Bitmap): InputImage = InputImage.fromBitmap(bitmap, 0)
}

/** Steps of the hand-written coroutine bodies. */
object ResultHelper {
    /** Throws the failure a body was resumed with. */
    @JvmStatic fun throwOnFailure(result: Any?) {
        if (result is Result.Failure) throw result.exception
    }
}

object ThrowHelper {
    @JvmStatic fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}

object DispatcherHolder {
    @JvmStatic val defaultDispatcher: CoroutineDispatcher get() = Dispatchers.Default
}

object IoScheduler {
    @JvmStatic val instance: CoroutineDispatcher get() = Dispatchers.IO
}

/** withContext for a hand-written body: returns the block's value, or COROUTINE_SUSPENDED and resumes [completion]. */
object ContextSwitch {
    @JvmStatic
    fun withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?, completion: Continuation<Any?>): Any? =
        suspend { kotlinx.coroutines.withContext(context, block) }.startCoroutineUninterceptedOrReturn(completion)
}

/** ScanDao.insertScan for a hand-written body, resuming [completion] when the row is in. */
fun ScanDao.insertScan(scan: ScanEntity, completion: Continuation<Any?>): Any? =
    suspend { insertScan(scan) }.startCoroutineUninterceptedOrReturn(completion)

/** Loads the picked image [uri] as a bitmap (null when it cannot be read). */
class ImageTaskBlock(
    private val context: Context,
    private val uri: Uri,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Bitmap? = try {
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        Log.e("ImageTaskBlock", "Could not load $uri", e)
        null
    }
}

/** "Crop Center": the middle 80 % of the image, 10 % cut from each side. */
class CropTaskBlock(
    private val source: Bitmap,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Bitmap {
        val left = source.width / 10
        val top = source.height / 10
        return Bitmap.createBitmap(source, left, top, source.width - 2 * left, source.height - 2 * top)
    }
}

/** Saves [bitmap] as JPEG (quality 95) over the image at the Uri that [uriState] holds; false when it cannot. */
class SaveTaskBlock(
    private val context: Context,
    private val uriState: MutableValue,
    private val bitmap: Bitmap,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val uri = uriState.value as Uri? ?: return false
        return try {
            context.contentResolver.openOutputStream(uri, "rwt")?.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it)
            } ?: false
        } catch (e: Exception) {
            Log.e("SaveTaskBlock", "Could not save to $uri", e)
            false
        }
    }
}
