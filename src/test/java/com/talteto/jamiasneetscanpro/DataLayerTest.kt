/*
 * Exercises the Room database through AppDatabase.getDatabase on a real file: the shared instance,
 * test configs with their subject ranges and active flag, answer keys, an upgrade from a
 * hand-built version-2 file, and the scan DAO's flags, counts and flows. AppDatabaseRule closes
 * the database after each test, and its reset() lets a test reopen the same file.
 */
package com.talteto.jamiasneetscanpro

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import com.talteto.jamiasneetscanpro.data.AnswerKeyItem
import com.talteto.jamiasneetscanpro.data.AppDatabase
import com.talteto.jamiasneetscanpro.data.ScanDao
import com.talteto.jamiasneetscanpro.data.ScanEntity
import com.talteto.jamiasneetscanpro.data.ScoringType
import com.talteto.jamiasneetscanpro.data.SubjectRange
import com.talteto.jamiasneetscanpro.data.TestConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Room database as the screens use it: AppDatabase.getDatabase, its DAOs, on a real file. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    @get:Rule
    val databaseRule = AppDatabaseRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A getter rather than a stored value, so each use calls getDatabase again and picks up the
     * new instance after databaseRule.reset().
     */
    private val db get() = AppDatabase.getDatabase(context)

    @Test
    fun getDatabaseReturnsOneDatabase() {
        // The threads' results are not kept; what is checked is that the instance the main thread
        // got while they ran is the one returned afterwards.
        val threads = List(4) { Thread { AppDatabase.getDatabase(context) } }
        threads.forEach { it.start() }
        val db = AppDatabase.getDatabase(context)
        threads.forEach { it.join() }
        assertSame(db, AppDatabase.getDatabase(context))
    }

    @Test
    fun testConfigWithSubjectRangesIsSavedAndReadBackAsTheActiveOne() = runBlocking {
        val dao = db.testDao()
        val ranges = listOf(SubjectRange("Physics", 1, 45), SubjectRange("Chemistry", 46, 90))
        val id = dao.insertTestConfig(
            TestConfig(testName = "Mock 1", scoringType = ScoringType.REGULAR, subjectRanges = ranges, isActive = true)
        )
        assertTrue(id > 0)
        assertTrue(dao.testNameExists("Mock 1"))
        // testNameExists matches case-sensitively: "Mock 1" is found but "mock 1" is not.
        assertFalse(dao.testNameExists("mock 1"))

        // Read back through a new database opened on the same file.
        databaseRule.reset()
        // After reset, this instance opens the file again, so every field, including the list of
        // subject ranges, is read back from disk and must compare equal.
        val active = AppDatabase.getDatabase(context).testDao().getActiveTestConfig()!!
        assertEquals(id, active.id)
        assertEquals("Mock 1", active.testName)
        assertEquals(ScoringType.REGULAR, active.scoringType)
        assertEquals(ranges, active.subjectRanges)
    }

    @Test
    fun setActiveTestLeavesOneActive() = runBlocking {
        val dao = db.testDao()
        val ranges = listOf(SubjectRange("Biology", 1, 90))
        val first = dao.insertTestConfig(TestConfig(testName = "A", date = 1, subjectRanges = ranges, isActive = true))
        // Both rows are stored as active, so setActiveTest must clear the flag on the other one.
        val second = dao.insertTestConfig(TestConfig(testName = "B", date = 2, subjectRanges = ranges, isActive = true))

        dao.setActiveTest(first)

        val all = dao.getAllTestConfigs().first()
        // B, with the later date and the later insert, is listed first.
        assertEquals(listOf("B", "A"), all.map { it.testName })
        assertEquals(listOf(first), all.filter { it.isActive }.map { it.id })
        assertEquals(first, dao.getActiveTestConfig()!!.id)

        dao.setActiveTest(second)
        assertEquals(listOf(second), dao.getAllTestConfigs().first().filter { it.isActive }.map { it.id })
        // An unknown id leaves none active.
        dao.setActiveTest(999)
        // With no row active, getActiveTestConfig returns null rather than some other row.
        assertNull(dao.getActiveTestConfig())
    }

    @Test
    fun answerKeyForATestComesInQuestionOrder() = runBlocking {
        val dao = db.testDao()
        val ranges = listOf(SubjectRange("Physics", 1, 3))
        val test = dao.insertTestConfig(TestConfig(testName = "Key", subjectRanges = ranges))
        val other = dao.insertTestConfig(TestConfig(testName = "Other", subjectRanges = ranges))
        // The rows are inserted out of question order and mixed with another test's key, so the
        // read must filter by test and sort.
        dao.insertAnswerKey(
            listOf(
                AnswerKeyItem(testConfigId = test, questionNumber = 3, correctOption = "C"),
                AnswerKeyItem(testConfigId = other, questionNumber = 2, correctOption = "D"),
                AnswerKeyItem(testConfigId = test, questionNumber = 1, correctOption = "A"),
                AnswerKeyItem(testConfigId = test, questionNumber = 2, correctOption = "B"),
            )
        )

        val key = dao.getAnswerKeyForTest(test)
        assertEquals(listOf(1, 2, 3), key.map { it.questionNumber })
        assertEquals(listOf("A", "B", "C"), key.map { it.correctOption })

        dao.deleteAnswerKeyForTest(test)
        assertTrue(dao.getAnswerKeyForTest(test).isEmpty())
        // Deleting one test's key leaves the other test's single row.
        assertEquals(1, dao.getAnswerKeyForTest(other).size)
        // Replacing a test's config deletes the old row, and its key goes with it.
        dao.insertTestConfig(TestConfig(id = other, testName = "Other", subjectRanges = ranges))
        assertTrue(dao.getAnswerKeyForTest(other).isEmpty())
    }

    @Test
    fun aVersion2DatabaseKeepsItsTestsAndKeysOnUpgrade() = runBlocking {
        // Builds a version-2 file by raw SQL at the path getDatabase uses, before the test first
        // touches db, so that Room opens and upgrades this file instead of creating a new one.
        context.getDatabasePath("scan_database").apply { parentFile!!.mkdirs() }.let { file ->
            SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
                old.execSQL("CREATE TABLE `scans` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imagePath` TEXT NOT NULL, `warpedPath` TEXT, `debugPath` TEXT, `timestamp` INTEGER NOT NULL, `studentName` TEXT, `studentRoll` TEXT, `matchConfidence` REAL NOT NULL, `answersJson` TEXT, `overallConfidence` REAL NOT NULL, `needsReview` INTEGER NOT NULL, `reviewReason` TEXT, `isReviewed` INTEGER NOT NULL, `reviewDurationMs` INTEGER NOT NULL, `isSynced` INTEGER NOT NULL)")
                old.execSQL("CREATE TABLE `test_configs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `testName` TEXT NOT NULL, `date` INTEGER NOT NULL, `scoringType` TEXT NOT NULL, `subjectRanges` TEXT NOT NULL, `isActive` INTEGER NOT NULL)")
                old.execSQL("CREATE TABLE `answer_keys` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `testConfigId` INTEGER NOT NULL, `questionNumber` INTEGER NOT NULL, `correctOption` TEXT NOT NULL)")
                old.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Room's master table and its row are written too, so the file looks to Room like
                // one it created.
                old.execSQL("INSERT INTO room_master_table VALUES(42, '7a823bbb935009515f747ab515953caf')")
                old.execSQL("INSERT INTO test_configs VALUES(1, 'Mock', 0, 'NEET', '[]', 1)")
                // One key row belongs to test 1, and one points to test 9, which has no config
                // row.
                old.execSQL("INSERT INTO answer_keys (testConfigId, questionNumber, correctOption) VALUES(1, 1, 'B'), (9, 1, 'C')")
                old.execSQL("INSERT INTO scans (imagePath, timestamp, matchConfidence, overallConfidence, needsReview, isReviewed, reviewDurationMs, isSynced) VALUES('a.jpg', 1, 0, 0, 0, 0, 0, 0)")
                // Setting version writes SQLite's user_version, which Room reads as the schema
                // version; use closes the file before Room opens it.
                old.version = 2
            }
        }
        val dao = db.testDao()
        assertEquals(listOf("B"), dao.getAnswerKeyForTest(1).map { it.correctOption })
        assertTrue(dao.getAnswerKeyForTest(9).isEmpty())
        // After the upgrade the key for test 1 and the scan are kept, while the key for the
        // missing test 9 is gone.
        assertEquals(1, db.scanDao().getTotalScanCount())
        // Storing the active config again under its own id replaces the row, and its key is
        // deleted with it in the upgraded tables as well.
        dao.insertTestConfig(dao.getActiveTestConfig()!!)
        assertTrue(dao.getAnswerKeyForTest(1).isEmpty())
    }

    @Test
    fun scansAreFlaggedReviewedSyncedAndCounted() = runBlocking {
        val dao = db.scanDao()
        dao.insertScan(ScanEntity(imagePath = "/sheets/a.jpg", studentName = "Asha", answersJson = "[]", timestamp = 1, overallConfidence = 0.9))
        dao.insertScan(
            ScanEntity(
                imagePath = "/sheets/b.jpg", studentName = "Bilal?", timestamp = 2, overallConfidence = 0.6,
                needsReview = true, reviewReason = "Bubble: Q5 double mark"
            )
        )
        // Three scans: a unflagged with confidence 0.9, b flagged with 0.6, and c stored under
        // FAILED_NAME with neither.
        dao.insertScan(ScanEntity(imagePath = "/sheets/c.jpg", studentName = ScanDao.FAILED_NAME, timestamp = 3))

        assertTrue(dao.isImageProcessed("/sheets/b.jpg"))
        assertFalse(dao.isImageProcessed("/sheets/d.jpg"))
        assertEquals(3, dao.getTotalScanCount())
        // 2 counts a and c, the scans with needsReview false, the failed one included.
        assertEquals(2, dao.getAutoApprovedCount())
        assertEquals(1, dao.getFailedSyncCount())
        // 1.5 is 0.9 + 0.6 from a and b; c adds nothing.
        assertEquals(1.5, dao.getTotalScore(), 1e-9)
        // No scan has been reviewed yet, so the average is null rather than 0.
        assertNull(dao.getAverageReviewTime())
        // Newest timestamp first: c (3), b (2), a (1).
        assertEquals(listOf("/sheets/c.jpg", "/sheets/b.jpg", "/sheets/a.jpg"), dao.getAllScans().first().map { it.imagePath })

        val flagged = dao.getScansPendingReview().first().single()
        assertEquals("Bubble: Q5 double mark", flagged.reviewReason)
        // Before review only a and c are ready; b joins them once reviewed, making 3.
        assertEquals(2, dao.getScansReadyForSync().first().size)

        // Reviewed with the arguments in the order the review screen passes them.
        dao.updateReviewedScan(flagged.id, "[{\"q\":5}]", "Bilal", "1042", 4_000L)

        // The pending flow re-emits when the table changes; first waits for the emission with b
        // gone, bounded by 5 s.
        withTimeout(5_000) { dao.getScansPendingReview().first { it.isEmpty() } }
        val reviewed = dao.getAllScans().first().single { it.id == flagged.id }
        assertEquals("Bilal", reviewed.studentName)
        assertEquals("1042", reviewed.studentRoll)
        assertEquals("[{\"q\":5}]", reviewed.answersJson)
        assertTrue(reviewed.isReviewed)
        assertEquals(1, dao.getReviewedCount())
        // One review of 4 000 ms gives an average of exactly 4 000.
        assertEquals(4_000.0, dao.getAverageReviewTime()!!, 0.0)
        assertEquals(3, dao.getScansReadyForSync().first().size)

        dao.markAsSynced(flagged.id)
        // Only b was marked synced, so a and c remain unsynced, and b no longer counts as ready.
        assertEquals(listOf("/sheets/a.jpg", "/sheets/c.jpg"), dao.getUnsyncedScans().map { it.imagePath }.sorted())
        assertEquals(2, dao.getScansReadyForSync().first().size)

        dao.deleteSyncedScans()
        // Only b was synced, so deleting synced scans removes one row and leaves 2.
        assertEquals(2, dao.getTotalScanCount())
        dao.clearAllScans()
        assertEquals(0, dao.getTotalScanCount())
        // On an empty table the total score is 0.0, not null.
        assertEquals(0.0, dao.getTotalScore(), 0.0)
    }

    @Test
    fun pendingReviewFlowEmitsWhenAFlaggedScanIsStored() = runBlocking {
        val dao = db.scanDao()
        val pending = dao.getScansPendingReview()
        assertTrue(pending.first().isEmpty())
        dao.insertScan(ScanEntity(imagePath = "/sheets/e.jpg", needsReview = true))
        // first with a predicate skips the empty list already emitted and waits for the one that
        // includes the new row.
        val emitted = withTimeout(5_000) { pending.first { it.isNotEmpty() } }
        assertEquals("/sheets/e.jpg", emitted.single().imagePath)
    }

    @Test(expected = android.database.sqlite.SQLiteConstraintException::class)
    fun aScanWithATakenIdIsNotReplaced() = runBlocking {
        val dao = db.scanDao()
        dao.insertScan(ScanEntity(id = 7, imagePath = "/sheets/f.jpg"))
        // The second insert reuses id 7 and throws SQLiteConstraintException, which the test
        // expects, instead of overwriting the first row.
        dao.insertScan(ScanEntity(id = 7, imagePath = "/sheets/g.jpg"))
    }
}
