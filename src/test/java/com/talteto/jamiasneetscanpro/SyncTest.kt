/*
 * Exercises SyncManager against the database and a local store folder. Each test stores an active
 * test with its answer key and some scans. It then syncs through a screen entry point
 * (SaveImageTask for a batch, scanSync for one viewed scan) or calls SyncManager directly. The
 * result documents are read back as JSON files under test_results in the StoreFolder root. The
 * tests check NEET and regular scores, which scans stay unsynced, and the messages for no ready
 * scans, no active test and an empty key. Each test starts with an anonymous Firebase sign-in,
 * whose uid the documents record.
 */
package com.talteto.jamiasneetscanpro

import android.content.Context
import android.os.Environment
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.talteto.jamiasneetscanpro.data.AnswerKeyItem
import com.talteto.jamiasneetscanpro.data.AppDatabase
import com.talteto.jamiasneetscanpro.data.ScanEntity
import com.talteto.jamiasneetscanpro.data.ScoringType
import com.talteto.jamiasneetscanpro.data.SubjectRange
import com.talteto.jamiasneetscanpro.data.SyncManager
import com.talteto.jamiasneetscanpro.data.TestConfig
import com.talteto.jamiasneetscanpro.vision.QuestionResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.SaveImageTask
import unnamed.scanSync
import java.io.File
import java.util.Calendar
import java.util.GregorianCalendar

/** Sync to the cloud store as the screens call SyncManager; the stored documents are read back. */
@RunWith(RobolectricTestRunner::class)
class SyncTest {
    @get:Rule
    val databaseRule = AppDatabaseRule()

    @get:Rule
    val store = StoreFolder()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db get() = AppDatabase.getDatabase(context)
    /**
     * Local noon on the test day. Result file names and the testDate field carry this day as
     * yyyy-MM-dd.
     */
    private val testDate = GregorianCalendar(2025, Calendar.MARCH, 14, 12, 0).timeInMillis

    @Before
    fun signIn() {
        // The first test expects this signed-in user's uid in each document's syncedBy field.
        FirebaseAuth.getInstance().signInAnonymously()
    }

    /** Active test "Mock Test-2": Physics 1-3, Chemistry 4-5, key A B C D A. */
    private suspend fun activeTest(scoring: ScoringType, key: String = "ABCDA") {
        // Questions 1-3 score to Physics and 4-5 to Chemistry. Under NEET the maxScore is 5 × 4 =
        // 20.
        val ranges = listOf(SubjectRange("Physics", 1, 3), SubjectRange("Chemistry", 4, 5))
        val id = db.testDao().insertTestConfig(
            TestConfig(testName = "Mock Test-2", date = testDate, scoringType = scoring, subjectRanges = ranges, isActive = true)
        )
        // Key letters map by position to question numbers from 1, so "ABCDA" makes Q3 = C and Q5 =
        // A. An empty key inserts no items.
        db.testDao().insertAnswerKey(key.mapIndexed { i, c -> AnswerKeyItem(testConfigId = id, questionNumber = i + 1, correctOption = "$c") })
    }

    private fun answers(vararg options: String) =
        Gson().toJson(options.mapIndexed { i, o -> QuestionResult(i + 1, o, listOf(0.5)) })

    /** Two ready scans (one clean, one reviewed) and one flagged scan still awaiting review. */
    private suspend fun scans() {
        // A scan is ready when it is not flagged, or flagged and already reviewed. Rolls 101 and
        // 102 qualify here and 103 does not.
        val dao = db.scanDao()
        // Options are stored as written, such as "c " and "SKIPPED" here and "" and "INVALID"
        // below. None of them equals its key letter.
        dao.insertScan(ScanEntity(imagePath = "a.jpg", studentName = "Asha", studentRoll = "101", answersJson = answers("A", "c ", "SKIPPED", "D", "B")))
        dao.insertScan(
            ScanEntity(
                imagePath = "b.jpg", studentName = "Bilal", studentRoll = "102", needsReview = true, isReviewed = true,
                answersJson = answers("A", "B", "A", "", "INVALID")
            )
        )
        dao.insertScan(ScanEntity(imagePath = "c.jpg", studentName = "Chen", studentRoll = "103", needsReview = true, answersJson = answers("A")))
    }

    @Suppress("UNCHECKED_CAST")
    private fun document(roll: String): Map<String, Any>? {
        // File names join the test date, the test name with its space and hyphen as underscores,
        // and the roll.
        val file = File(store.root, "test_results/2025-03-14_Mock_Test_2_$roll.json")
        // Gson reads every JSON number in a Map as a Double, which is why scores are compared as
        // 6.0, 20.0 and so on.
        return if (file.isFile) Gson().fromJson(file.readText(), Map::class.java) as Map<String, Any> else null
    }

    /**
     * list() returns null while the folder does not exist, which counts as no documents.
     */
    private fun resultDocuments() = File(store.root, "test_results").list()?.sorted() ?: emptyList()

    private fun manifest() = File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "JamiasNEETScanPro/dataset/manifest.csv"
    )

    @Test
    fun syncFromTheScreenUploadsReadyScansWithNeetScoringThenClearsTheBatch() = runBlocking {
        activeTest(ScoringType.NEET)
        scans()
        manifest().parentFile!!.mkdirs()
        // The manifest gets a header and one data row, so that its reset after the batch can be
        // seen.
        manifest().writeText("sheet_id,question_no,option,crop_path,auto_label,fill_ratio,reviewed,label\n1,1,A,x.png,1,0.9,0,\n")
        val snackbar = SnackbarHostState()
        val isSyncing = mutableStateOf(false)
        val syncMessage = mutableStateOf<String?>(null)
        val showSyncScreen = mutableStateOf(true)

        // SaveImageTask gets this runBlocking scope and the UI state holders, and invoking it
        // starts a batch sync.
        SaveImageTask(this, SyncManager(context), snackbar, isSyncing, syncMessage, showSyncScreen).invoke()
        // Polls every 10 ms, for at most 10 s, until the snackbar shows a message.
        withTimeout(10_000) { while (snackbar.currentSnackbarData == null) delay(10) }

        assertEquals("Synced 2 scans", snackbar.currentSnackbarData!!.visuals.message)
        // showSnackbar suspends until its message is dismissed, so dismissing releases the code
        // waiting on it.
        snackbar.currentSnackbarData!!.dismiss()
        assertEquals("Synced 2 scans", syncMessage.value)
        // Once the message has shown, the syncing flag is off and the sync screen is closed.
        assertFalse(isSyncing.value)
        assertFalse(showSyncScreen.value)

        // Roll 103 is still awaiting review, so only two documents exist.
        assertEquals(listOf("2025-03-14_Mock_Test_2_101.json", "2025-03-14_Mock_Test_2_102.json"), resultDocuments())
        // Asha: Physics +4 -1 0 = 3, Chemistry +4 -1 = 3. Bilal: Physics +4 +4 -1 = 7, Chemistry 0 0.
        val asha = document("101")!!
        assertEquals(6.0, asha["overallScore"])
        assertEquals(20.0, asha["maxScore"])
        assertEquals(mapOf("Physics" to 3.0, "Chemistry" to 3.0), asha["subjectScores"])
        assertEquals("Asha", asha["studentName"])
        assertEquals("Mock Test-2", asha["testName"])
        assertEquals("2025-03-14", asha["testDate"])
        assertEquals(FirebaseAuth.getInstance().currentUser!!.uid, asha["syncedBy"])
        val bilal = document("102")!!
        assertEquals(7.0, bilal["overallScore"])
        assertEquals(mapOf("Physics" to 7.0, "Chemistry" to 0.0), bilal["subjectScores"])

        // After a batch the manifest is back to its header and the synced scans are gone; the one awaiting review stays.
        assertEquals("sheet_id,question_no,option,crop_path,auto_label,fill_ratio,reviewed,label\n", manifest().readText())
        // A batch sync deletes the scans it synced from the database, leaving only the unreviewed
        // one.
        assertEquals(listOf("Chen"), db.scanDao().getAllScans().first().map { it.studentName })
    }

    @Test
    fun regularScoringDoesNotTakeMarksForWrongAnswers() = runBlocking {
        activeTest(ScoringType.REGULAR)
        scans()
        var message: String? = null

        // syncReadyScans reports its message through the callback and also returns the result.
        val result = SyncManager(context).syncReadyScans { message = it }

        assertEquals(SyncManager.SyncResult.Success(2), result)
        assertEquals("Synced 2 scans", message)
        // Regular scoring gives +4 for a correct answer and 0 otherwise. Roll 101 gets 4 + 0 + 0
        // in Physics and 4 + 0 in Chemistry, 8 in all. Roll 102 gets 4 + 4 + 0 and 0 + 0.
        val asha = document("101")!!
        assertEquals(8.0, asha["overallScore"])
        assertEquals(mapOf("Physics" to 4.0, "Chemistry" to 4.0), asha["subjectScores"])
        val bilal = document("102")!!
        assertEquals(8.0, bilal["overallScore"])
        assertEquals(mapOf("Physics" to 8.0, "Chemistry" to 0.0), bilal["subjectScores"])
        // The scan still awaiting review gets no document.
        assertNull(document("103"))
    }

    @Test
    fun syncingTheViewedScanUploadsItAndKeepsTheOthers() = runBlocking {
        activeTest(ScoringType.NEET)
        scans()
        val asha = db.scanDao().getUnsyncedScans().single { it.studentRoll == "101" }
        val snackbar = SnackbarHostState()
        val viewed = mutableStateOf<ScanEntity?>(asha)

        // scanSync runs in a child coroutine because it waits on the snackbar. The test polls for
        // the message, dismisses it, then joins the job.
        val job = launch { scanSync(SyncManager(context), snackbar, viewed) }
        withTimeout(10_000) { while (snackbar.currentSnackbarData == null) delay(10) }
        assertEquals("Synced Asha", snackbar.currentSnackbarData!!.visuals.message)
        snackbar.currentSnackbarData!!.dismiss()
        job.join()

        // Once its message is dismissed, the synced scan is no longer the viewed one.
        assertNull(viewed.value)
        assertEquals(listOf("2025-03-14_Mock_Test_2_101.json"), resultDocuments())
        assertEquals(6.0, document("101")!!["overallScore"])
        // A single sync leaves the other scans unsynced and keeps the synced row stored, so the
        // total is still 3. The batch sync deletes what it synced.
        assertEquals(listOf("102", "103"), db.scanDao().getUnsyncedScans().mapNotNull { it.studentRoll }.sorted())
        assertEquals(3, db.scanDao().getTotalScanCount())

        // A scan opened while the message shows stays open.
        val bilal = db.scanDao().getUnsyncedScans().single { it.studentRoll == "102" }
        viewed.value = bilal
        // The second run syncs roll 102 and shows a new message, which is polled for as before.
        val second = launch { scanSync(SyncManager(context), snackbar, viewed) }
        withTimeout(10_000) { while (snackbar.currentSnackbarData == null) delay(10) }
        viewed.value = asha
        snackbar.currentSnackbarData!!.dismiss()
        second.join()
        assertEquals(asha, viewed.value)
    }

    @Test
    fun scansWhoseRollWasNotReadKeepOneResultEach() = runBlocking {
        activeTest(ScoringType.NEET)
        // Neither scan has a roll. They differ in timestamp (1 and 2) and in insert order, and
        // each gets its own Unknown document.
        db.scanDao().insertScan(ScanEntity(imagePath = "e.jpg", timestamp = 1, answersJson = answers("A")))
        db.scanDao().insertScan(ScanEntity(imagePath = "f.jpg", timestamp = 2, answersJson = answers("B")))

        assertEquals(SyncManager.SyncResult.Success(2), SyncManager(context).syncReadyScans())
        assertEquals(listOf("2025-03-14_Mock_Test_2_Unknown_1.json", "2025-03-14_Mock_Test_2_Unknown_2.json"), resultDocuments())
    }

    @Test
    fun aScanWithoutAnswersIsSkippedAndStaysUnsynced() = runBlocking {
        activeTest(ScoringType.NEET)
        // answersJson is left at its default and the scan is not flagged, so it counts as ready
        // but has nothing to score.
        db.scanDao().insertScan(ScanEntity(imagePath = "d.jpg", studentName = "Dev", studentRoll = "104"))
        val dev = db.scanDao().getUnsyncedScans().single()

        val result = SyncManager(context).syncSingleScan(dev)

        // Success(0): the call succeeds with no uploaded scans, and no document is written.
        assertEquals(SyncManager.SyncResult.Success(0), result)
        assertTrue(resultDocuments().isEmpty())
        assertEquals(listOf(dev.id), db.scanDao().getUnsyncedScans().map { it.id })
    }

    @Test
    fun noReadyScansNoActiveTestOrAnEmptyKeyAreReported() = runBlocking {
        val syncManager = SyncManager(context)
        val messages = mutableListOf<String>()

        // Only a flagged scan that is not reviewed yet: nothing is ready.
        db.scanDao().insertScan(ScanEntity(imagePath = "c.jpg", needsReview = true, answersJson = answers("A")))
        // Each run reports one message through the callback: first no ready scans, then no active
        // test config, then the missing key.
        syncManager.syncReadyScans { messages += it }
        // A ready scan, but no active test.
        db.scanDao().insertScan(ScanEntity(imagePath = "a.jpg", studentRoll = "101", answersJson = answers("A")))
        syncManager.syncReadyScans { messages += it }
        // An active test without an answer key.
        activeTest(ScoringType.NEET, key = "")
        // An active test whose key is empty counts as having no key, and the result is an Error
        // with the same message.
        val result = syncManager.syncReadyScans { messages += it }

        assertEquals(SyncManager.SyncResult.Error("Answer key is missing. Please setup Answer Key first."), result)
        assertEquals(
            listOf("No scans ready for sync", "No active test config found.", "Answer key is missing. Please setup Answer Key first."),
            messages
        )
        assertTrue(resultDocuments().isEmpty())
        // Nothing was synced, so both inserted scans remain unsynced.
        assertEquals(2, db.scanDao().getUnsyncedScans().size)
    }
}
