package unnamed

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.talteto.jamiasneetscanpro.data.AppDatabase
import com.talteto.jamiasneetscanpro.data.ScanEntity
import com.talteto.jamiasneetscanpro.vision.OMRManifest
import com.talteto.jamiasneetscanpro.vision.QuestionBubbles
import com.talteto.jamiasneetscanpro.vision.QuestionResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import org.opencv.core.Point
import org.opencv.core.Rect
import java.io.IOException

// What the review screens (ReviewScreen.kt) call that no other file holds.

/** The sheet layout (OMRManifest as JSON) among the app's assets. */
const val OMR_MANIFEST_ASSET = "omr_manifest.json"

private var omrManifest: OMRManifest? = null

/** The sheet layout, read from the assets once; null while the app has none. */
private fun loadOmrManifest(context: Context): OMRManifest? {
    omrManifest?.let { return it }
    return try {
        context.assets.open(OMR_MANIFEST_ASSET).bufferedReader().use { Gson().fromJson(it, OMRManifest::class.java) }
            .also { omrManifest = it }
    } catch (e: IOException) {
        Log.e("ReviewScreen", "No sheet layout ($OMR_MANIFEST_ASSET)", e)
        null
    }
}

/** The header fields of the warped sheet ("student_name", "roll_number") as pixel rectangles. */
fun loadFieldRegions(context: Context): Map<String, Rect> =
    loadOmrManifest(context)?.header_regions.orEmpty()
        .mapValues { (_, region) -> Rect(region.x.toInt(), region.y.toInt(), region.w.toInt(), region.h.toInt()) }

/** Each question's bubble centres on the warped sheet, in the layout's order. */
fun loadQuestionBubbles(context: Context): List<QuestionBubbles> =
    loadOmrManifest(context)?.questions.orEmpty()
        .map { question -> QuestionBubbles(question.q, question.centers.map { Point(it.x, it.y) }) }

/**
 * Records the reviewer's answers to the flagged questions ([reviewIndices] into [answers]) as
 * labelled bubbles in the dataset's manifest.csv (ScanExportCoroutine kind 2).
 */
suspend fun recordReviewCorrections(entity: ScanEntity, answers: List<QuestionResult>, reviewIndices: List<Int>) {
    @Suppress("UNCHECKED_CAST")
    val export = ScanExportCoroutine(entity, answers, reviewIndices, null, 2) as suspend CoroutineScope.() -> Unit
    coroutineScope { export() }
}

/** The answer key of the active test, as the review screens read it. */
class AnswerKeyDao(private val database: AppDatabase) {
    /** Question number to correct option; empty when no test is active. */
    suspend fun getAnswerMap(): Map<Int, String> {
        val active = database.testDao().getActiveTestConfig() ?: return emptyMap()
        return database.testDao().getAnswerKeyForTest(active.id).associate { it.questionNumber to it.correctOption }
    }
}

fun AppDatabase.answerKeyDao() = AnswerKeyDao(this)
