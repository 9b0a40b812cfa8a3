/*
 * Drives MainActivity's stats screen under Robolectric with three stored scans. A test user is
 * stored, the test logs in, scrolls the home screen to Stats and opens it. The card's counts and
 * average review time are then checked. The clear-all dialog is checked both cancelled and
 * confirmed, against the DAO's count. Rules with a lower order wrap those with a higher one, so
 * the dispatcher reset, the database and the store folder surround the activity that the compose
 * rule launches. A plain unit check covers formatReviewTime.
 */
package com.talteto.jamiasneetscanpro

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.talteto.jamiasneetscanpro.data.AppDatabase
import com.talteto.jamiasneetscanpro.data.ScanEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.formatReviewTime

/** The "stats" route from home: the stats card over the stored scans, and "Clear All Data?". */
@RunWith(RobolectricTestRunner::class)
class StatsTest {
    @get:Rule(order = 0)
    val reset = ComposeDispatcherResetRule()

    @get:Rule(order = 1)
    val databaseRule = AppDatabaseRule()

    @get:Rule(order = 2)
    val store = StoreFolder()

    @get:Rule(order = 3)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, so each use looks up the database again through the current activity.
     */
    private val dao get() = AppDatabase.getDatabase(compose.activity).scanDao()

    /** One scan graded without review, two reviewed in 3 s and 6 s. */
    @Before
    fun storeScans() = runBlocking {
        // storeTestUser puts a test user under the StoreFolder root before each test calls logIn.
        storeTestUser(store.root)
        dao.insertScan(ScanEntity(imagePath = "a.jpg", studentName = "Asha", needsReview = false))
        // Only the two reviewed scans carry durations, so the average is (3000 + 6000) / 2 = 4500
        // ms, shown as "4.5 s".
        dao.insertScan(ScanEntity(imagePath = "b.jpg", studentName = "Ben", needsReview = true, isReviewed = true, reviewDurationMs = 3_000))
        dao.insertScan(ScanEntity(imagePath = "c.jpg", studentName = "Cara", needsReview = true, isReviewed = true, reviewDurationMs = 6_000))
    }

    private fun openStats() {
        logIn(compose)
        // The scrollable container is scrolled until a node with the text "Stats" exists, and only
        // then is it clicked.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Stats"))
        compose.onNodeWithText("Stats").performClick()
        compose.waitForIdle()
    }

    private fun waitForText(text: String) =
        compose.waitUntil(5_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theCardShowsTheCountsAndTheAverageReviewTime() {
        openStats()
        waitForText("Avg Review Time: 4.5 s")
        waitForText("Total Processed: 3")
        // One of the three scans needed no review, and 1 / 3 shows as 33%.
        compose.onNodeWithText("Auto-Success Rate: 33%").assertExists()
        compose.onNodeWithText("Success: 1").assertExists()
        compose.onNodeWithText("Review: 2").assertExists()
        compose.onNodeWithText("Failed: 0").assertExists()
        compose.onNodeWithText("Stored Scans: 3").assertExists()
        compose.onNodeWithText("Auto-Approved: 1").assertExists()
    }

    @Test
    fun clearAllDataDismissedKeepsTheScansAndConfirmedRemovesThem() {
        openStats()
        waitForText("Stored Scans: 3")
        compose.onNodeWithText("Clear All").performClick()
        compose.onNodeWithText("Clear All Data?").assertExists()
        compose.onNodeWithText("Cancel").performClick()
        compose.onNodeWithText("Clear All Data?").assertDoesNotExist()
        // Cancel must leave the stored rows untouched, which is read here straight through the
        // DAO.
        assertEquals(3, runBlocking { dao.getTotalScanCount() })
        compose.onNodeWithText("Total Processed: 3").assertExists()

        compose.onNodeWithText("Clear All").performClick()
        compose.onNodeWithText("This will permanently delete", substring = true).assertExists()
        compose.onNodeWithText("Clear Everything").performClick()
        // Confirming empties the store. With no reviewed durations left, the average shows N/A.
        waitForText("Stored Scans: 0")
        assertEquals(0, runBlocking { dao.getTotalScanCount() })
        compose.onNodeWithText("Total Processed: 0").assertExists()
        compose.onNodeWithText("Avg Review Time: N/A").assertExists()
        compose.onNodeWithText("Clear All Data?").assertDoesNotExist()
    }

    @Test
    fun reviewTimeIsShownInSecondsWithOneDecimal() {
        assertEquals("N/A", formatReviewTime(null))
        // 1250 ms is 1.25 s, which is expected to show with one decimal as "1.3 s". Null means
        // there is no average.
        assertEquals("1.3 s", formatReviewTime(1_250.0))
    }
}
