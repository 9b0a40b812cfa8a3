/*
 * Runs the review queue that home opens under Robolectric, with the database rule in place. Scans
 * and test setups are inserted straight through the DAOs before the queue is opened, and the
 * screens are driven by their text. After a review, the test reads the scan back and checks the
 * manifest.csv under the public Documents dataset folder. The sync test adds an active test with a
 * key so that a ready scan can be pushed. Rules nest with the dispatcher reset outermost and the
 * compose rule innermost.
 */
package com.talteto.jamiasneetscanpro

import android.os.Environment
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talteto.jamiasneetscanpro.data.AnswerKeyItem
import com.talteto.jamiasneetscanpro.data.AppDatabase
import com.talteto.jamiasneetscanpro.data.ScanEntity
import com.talteto.jamiasneetscanpro.data.SubjectRange
import com.talteto.jamiasneetscanpro.data.TestConfig
import com.talteto.jamiasneetscanpro.vision.QuestionResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The review queue as home opens it: a flagged scan is corrected and approved; the dataset manifest gets its labels. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ReviewTest {
    @get:Rule(order = 0)
    val reset = ComposeDispatcherResetRule()

    @get:Rule(order = 1)
    val databaseRule = AppDatabaseRule()

    @get:Rule(order = 2)
    val store = StoreFolder()

    @get:Rule(order = 3)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, so the database is looked up from the running activity on each use rather than
     * when the class is built, when no activity exists yet.
     */
    private val db get() = AppDatabase.getDatabase(compose.activity)

    @Before
    fun storeUser() = storeTestUser(store.root)

    /**
     * The scan's warped image sits under this folder. Manifest crop paths are relative to it, and
     * q002_A names question 2's option A with the number padded to three digits.
     */
    private fun datasetDir() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "JamiasNEETScanPro/dataset")

    /** A sheet whose name was read with low confidence and whose question 2 has two marks. */
    private fun flaggedScan() = ScanEntity(
        imagePath = "IMG_01.jpg",
        warpedPath = File(datasetDir(), "sheets/IMG_01/warped.jpg").path,
        studentName = "ASHA VERM",
        studentRoll = "101",
        matchConfidence = 0.6,
        needsReview = true,
        reviewReason = "Bubble: Multiple marks",
        answersJson = Gson().toJson(
            listOf(
                QuestionResult(1, "A", listOf(0.6, 0.1, 0.1, 0.1)),
                QuestionResult(2, "invalid", listOf(0.5, 0.4, 0.1, 0.1), needsReview = true, reviewReason = "Multiple marks"),
                QuestionResult(3, "C", listOf(0.1, 0.1, 0.7, 0.1)),
            ),
        ),
    )

    private fun openReviewQueue() {
        logIn(compose)
        // A phone's screen: the default one (320 x 470 dp) leaves the review buttons no room.
        RuntimeEnvironment.setQualifiers("+w411dp-h891dp")
        // Lets the screen settle at the new size before the queue entry is clicked.
        compose.waitForIdle()
        compose.onNodeWithText("Review Queue").performClick()
        compose.waitForIdle()
    }

    @Test
    fun aFlaggedScanIsReviewedWithItsCorrections() {
        // The flagged scan is in the database before the queue is opened.
        runBlocking { db.scanDao().insertScan(flaggedScan()) }
        openReviewQueue()
        // Waits until the scan's name has loaded into the queue.
        compose.waitUntilExactlyOneExists(hasText("ASHA VERM"), 5_000)
        compose.onNodeWithText("Review Queue (1)").assertExists()
        compose.onNodeWithText("Roll: 101").assertExists()

        // The name was read with low confidence: the identity step comes first.
        compose.onNodeWithText("ASHA VERM").performClick()
        compose.onNodeWithText("Verify Student Identity").assertExists()
        // The scan's matchConfidence of 0.6 is shown as 60%.
        compose.onNodeWithText("OCR Confidence: 60%").assertExists()
        val nameField = hasSetTextAction() and hasText("Student Name")
        compose.onNode(nameField).performTextClearance()
        compose.onNode(nameField).performTextInput("ASHA VERMA")
        // Confirming the identity moves on to the flagged questions. Only question 2 is flagged,
        // so it is both the first and the last one.
        compose.onNodeWithText("Confirm Identity").performClick()

        // Then the flagged question, with the reason it was flagged.
        compose.onNodeWithText("Question 2").assertExists()
        compose.onNodeWithText("Reason: Multiple marks").assertExists()
        // Next does not leave the last question unanswered.
        compose.onNodeWithText("Next").performClick()
        compose.onNodeWithText("Question 2").assertExists()
        // B is the reviewer's answer and replaces the invalid reading.
        compose.onNodeWithText("B").performClick()
        compose.onNodeWithText("Finish").performClick()

        compose.waitUntilExactlyOneExists(hasText("Queue is empty."), 5_000)
        compose.onNodeWithText("Review Queue (0)").assertExists()
        // The reviewed count updates separately from the queue, so the test waits for it on its
        // own.
        compose.waitUntilExactlyOneExists(hasText("Reviewed: 1"), 5_000)

        // Exactly one scan was inserted, so single() fails if the review added or lost a row.
        val scan = runBlocking { db.scanDao().getAllScans().first().single() }
        assertTrue(scan.isReviewed)
        assertEquals("ASHA VERMA", scan.studentName)
        assertEquals("101", scan.studentRoll)
        // The time spent reviewing is stored in milliseconds and has to be above zero.
        assertTrue("review time ${scan.reviewDurationMs}", scan.reviewDurationMs > 0)
        val answers: List<QuestionResult> = Gson().fromJson(scan.answersJson, object : TypeToken<List<QuestionResult>>() {}.type)
        // Only question 2 changes; questions 1 and 3 keep the answers that were read from the
        // sheet.
        assertEquals(listOf("A", "B", "C"), answers.map { it.selectedOption })
        assertTrue(answers.none { it.needsReview })

        // The reviewed question's bubbles, labelled by the reviewer's answer.
        assertEquals(
            listOf(
                "sheet_id,question_no,option,crop_path,auto_label,fill_ratio,reviewed,label",
                "IMG_01,2,A,sheets/IMG_01/crops/q002_A.jpg,empty,0.5,true,empty",
                "IMG_01,2,B,sheets/IMG_01/crops/q002_B.jpg,filled,0.4,true,filled",
                "IMG_01,2,C,sheets/IMG_01/crops/q002_C.jpg,empty,0.1,true,empty",
                "IMG_01,2,D,sheets/IMG_01/crops/q002_D.jpg,empty,0.1,true,empty",
            ),
            File(datasetDir(), "manifest.csv").readLines(),
        )
    }

    @Test
    fun readyScansArePushedFromTheSyncQueue() {
        runBlocking {
            // Questions 1 to 3 are Physics, and the key gives question 1 the answer A. The scan
            // also reads A for it, which gives Correct: 1.
            val id = db.testDao().insertTestConfig(TestConfig(testName = "Mock", subjectRanges = listOf(SubjectRange("Physics", 1, 3)), isActive = true))
            db.testDao().insertAnswerKey(listOf(AnswerKeyItem(testConfigId = id, questionNumber = 1, correctOption = "A")))
            // With its review flag cleared, the scan counts as ready for sync rather than pending.
            db.scanDao().insertScan(flaggedScan().copy(needsReview = false))
        }
        openReviewQueue()
        // The sync entry only shows once the ready scan has loaded.
        compose.waitUntilExactlyOneExists(hasText("Open Sync Queue"), 5_000)
        compose.onNodeWithText("Open Sync Queue").performClick()
        compose.waitUntilExactlyOneExists(hasText("Correct: 1", substring = true), 5_000)

        // The bar's buttons: back, then push.
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasAnyDescendant(hasText("Ready for Sync"))))[1].performClick()
        // The message shows above the list and in the snackbar.
        compose.waitUntilNodeCount(hasText("Synced 1 scan"), 2, 5_000)
        // The message times out and the queue comes back.
        compose.waitUntilExactlyOneExists(hasText("Review Queue (0)"), 10_000)
        // After the push, nothing is left to sync.
        compose.onNodeWithText("Ready for sync: 0").assertExists()
    }

    @Test
    fun anEmptyQueueSaysSo() {
        openReviewQueue()
        // No scan was inserted, so the title count and the pending count are both zero.
        compose.onNodeWithText("Review Queue (0)").assertExists()
        compose.onNodeWithText("Queue is empty.").assertExists()
        compose.onNodeWithText("Pending review: 0").assertExists()
    }
}
