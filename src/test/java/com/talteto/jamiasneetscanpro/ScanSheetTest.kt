/*
 * Checks sheet grading from end to end on one photo. OmrSheetProcessor.processSheet reads the
 * answers, the student details and a warped image from a file path, and writes its files under the
 * public Documents folder. CoroutineBlock then stores that result in the database that
 * AppDatabaseRule provides. Two more tests give a sheet with its corner anchors painted white and
 * a path that does not exist, and each expects a ProcessFailure carrying a reason text. OpenCV
 * must be loaded before any of this, which the @Before step asserts.
 */
package com.talteto.jamiasneetscanpro

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.talteto.jamiasneetscanpro.data.AppDatabase
import com.talteto.jamiasneetscanpro.vision.QuestionResult
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.opencv.android.OpenCVLoader
import org.robolectric.RobolectricTestRunner
import unnamed.CoroutineBlock
import unnamed.OmrSheetProcessor
import unnamed.ProcessFailure
import unnamed.ProcessingSuccess

/** Grading one sheet photo: OmrSheetProcessor reads the test sheet, CoroutineBlock stores the scan. */
@RunWith(RobolectricTestRunner::class)
class ScanSheetTest {
    @get:Rule
    val databaseRule = AppDatabaseRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun loadOpenCv() {
        // initLocal loads OpenCV's native library. Asserting it here stops the test at once if
        // loading fails, before the grader runs.
        assertTrue(OpenCVLoader.initLocal())
    }

    /** The grader runs off the main thread, as the app runs it (ML Kit's Tasks.await requires that). */
    private fun process(file: File, sheetId: String) =
        runBlocking(Dispatchers.Default) { OmrSheetProcessor(context).processSheet(file.path, sheetId) }

    @Test
    fun testSheetIsGradedReadAndStored() {
        val photo = File(context.cacheDir, "sheet_alex_morgan.png")
        // processSheet takes a file path, so the bundled PNG is first copied out of the test
        // resources into the cache folder. The !! fails at once if the resource is absent.
        javaClass.getResourceAsStream("/sheets/sheet_alex_morgan.png")!!.use { input -> photo.outputStream().use { input.copyTo(it) } }

        // The cast fails the test with a ClassCastException if grading returns anything other than
        // a success.
        val result = process(photo, "sheet_alex_morgan") as ProcessingSuccess

        val answers = result.answers.map { it as QuestionResult }
        // Expects ten answers in order: the fifth reads as "skipped" and the tenth as "invalid".
        // The tenth is also the only answer flagged for review, with the reason "tie".
        assertEquals(
            listOf("A", "C", "B", "D", "skipped", "A", "B", "C", "D", "invalid"),
            answers.map { it.selectedOption })
        assertEquals((1..10).toList(), answers.map { it.questionNumber })
        assertTrue(answers[9].needsReview)
        assertEquals("tie", answers[9].reviewReason)
        assertFalse(answers.take(9).any { it.needsReview })
        val student = result.studentInfo!!
        assertEquals("ALEX MORGAN", student.rawName)
        assertEquals("240517", student.rawRoll)
        assertEquals("ALEX MORGAN", student.matchedName)
        assertEquals(1.0, student.matchConfidence, 1e-9)
        assertEquals(1.0, result.confidence, 1e-9)
        assertEquals(1000, result.warpedBitmap.width)
        assertEquals(1400, result.warpedBitmap.height)
        // Processing writes its outputs to Documents/JamiasNEETScanPro/dataset/sheets/<sheetId>.
        // The JSON check expects pretty-printed output, with a space after the colon.
        val sheetDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
            "JamiasNEETScanPro/dataset/sheets/sheet_alex_morgan")
        assertTrue(File(sheetDir, "warped.jpg").isFile)
        assertTrue(File(sheetDir, "debug.jpg").isFile)
        assertTrue(File(sheetDir, "results.json").readText().contains("\"selectedOption\": \"invalid\""))

        // Stored as the batch worker and the capture screen store a graded sheet
        val db = AppDatabase.getDatabase(context)
        runBlocking {
            // CoroutineBlock is cast to a suspend lambda with a CoroutineScope receiver and
            // invoked inside this runBlocking scope, so the store finishes before the query below.
            @Suppress("UNCHECKED_CAST")
            (CoroutineBlock(photo, Gson(), result, db, null, 2) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
        // single() also asserts that exactly one scan row was stored.
        val scan = runBlocking { db.scanDao().getAllScans().first() }.single()
        assertEquals(photo.absolutePath, scan.imagePath)
        assertEquals(File(sheetDir, "warped.jpg").absolutePath, scan.warpedPath)
        assertEquals("ALEX MORGAN", scan.studentName)
        assertEquals("240517", scan.studentRoll)
        assertEquals(1.0, scan.overallConfidence, 1e-9)
        assertTrue(scan.needsReview)
        // The stored review reason is the flagged answer's reason with "Bubble: " in front of it.
        assertEquals("Bubble: tie", scan.reviewReason)
        // The answers JSON must decode through Gson back into the same ten QuestionResult values.
        assertEquals(answers, Gson().fromJson(scan.answersJson, Array<QuestionResult>::class.java).toList())
    }

    @Test
    fun sheetWithoutAnchorsFailsWithItsReason() {
        // The test sheet with its four corner anchors painted over
        val sheet = javaClass.getResourceAsStream("/sheets/sheet_alex_morgan.png")!!.use { BitmapFactory.decodeStream(it) }
            .copy(Bitmap.Config.ARGB_8888, true)
        // decodeStream yields an immutable bitmap, so the mutable ARGB_8888 copy is what lets
        // setPixels work. Each corner gets a 200 by 200 white block from a 40,000-pixel array with
        // stride 200. For example, the top-right block starts at x = width - 200, y = 0.
        val white = IntArray(200 * 200) { Color.WHITE }
        for ((x, y) in listOf(0 to 0, sheet.width - 200 to 0, 0 to sheet.height - 200, sheet.width - 200 to sheet.height - 200)) {
            sheet.setPixels(white, 0, 200, x, y, 200, 200)
        }
        val photo = File(context.cacheDir, "no_anchors.png")
        // PNG is lossless, so the quality value of 100 is ignored and the painted corners reach
        // the file unchanged.
        photo.outputStream().use { sheet.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val result = process(photo, "no_anchors") as ProcessFailure

        // The reason names the failure and the number of anchor candidates found, here 0.
        assertEquals("anchor_marker_not_identified: 0 candidates", result.reason)
    }

    @Test
    fun missingFileFails() {
        // A path with no file behind it fails with the reason "file_not_found".
        assertEquals("file_not_found", (process(File(context.cacheDir, "none.jpg"), "none") as ProcessFailure).reason)
    }
}
