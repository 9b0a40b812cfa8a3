/*
 * Starts the app with WorkManager brought up by androidx.startup, runs a batch over a folder of
 * two sheets and a blank page, and checks the counts, names and review reasons the screen lists.
 * It then clears the database from the same screen.
 */
package com.talteto.jamiasneetscanpro

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The batch job as the app is started: WorkManager is started by androidx.startup, as AppStart does,
 * and not by a test helper. WorkManager and androidx.startup keep process-wide singletons, so this
 * class runs in a JVM of its own (pom.xml).
 */
@RunWith(RobolectricTestRunner::class)
class BatchStartTest {
    @get:Rule(order = 0)
    val reset = ComposeDispatcherResetRule()

    @get:Rule(order = 1)
    val databaseRule = AppDatabaseRule()

    @get:Rule(order = 2)
    val store = StoreFolder()

    /**
     * Order 3 puts this before the compose rule, so the test user is stored and WorkManager is
     * started before MainActivity is launched.
     */
    @get:Rule(order = 3)
    val startup = object : ExternalResource() {
        override fun before() {
            storeTestUser(store.root)
            startInitializationProvider()
        }
    }

    @get:Rule(order = 4)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * A longer bound than the other batch tests use, since here the whole folder is graded before
     * the wait ends.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(60_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun batchProcessingGradesTheFolderAndClearsTheDatabase() {
        val folder = batchFolder()
        folder.addSheet("start_sheet_1.png")
        folder.addSheet("start_sheet_2.png")
        folder.addBlankPage("blank_page.png")
        openBatch(compose)
        compose.onNodeWithText("Test Harness (Batch)").assertExists()
        compose.onNodeWithText("Total Processed: 0").assertExists()
        // Before any batch is started there is no WorkInfo to show, so no status line is drawn.
        compose.onNodeWithText("Worker Status", substring = true).assertDoesNotExist()

        compose.onNodeWithText("Start Batch").performClick()

        waitForText("Worker Status: SUCCEEDED")
        // 3 is every image in the folder: the two graded sheets and the failed blank page.
        waitForText("Total Processed: 3")
        assertEquals(2, compose.onAllNodesWithText("ALEX MORGAN").fetchSemanticsNodes().size)
        // The two sheets, both flagged "Bubble: tie", count under Review: 2, and the blank page
        // counts under Failed: 1; each row shows its review reason.
        compose.onNodeWithText("Review: 2").assertExists()
        compose.onNodeWithText("Failed: 1").assertExists()
        compose.onNodeWithText("start_sheet_1.png").assertExists()
        assertEquals(2, compose.onAllNodesWithText("Review: Bubble: tie").fetchSemanticsNodes().size)
        compose.onNodeWithText("Review: anchor_marker_not_identified: 0 candidates").assertExists()
        // Once the work has succeeded, the start button is usable again and the stop button is
        // gone.
        compose.onNodeWithText("Start Batch").assertIsEnabled()
        compose.onNodeWithText("Stop Processing").assertDoesNotExist()

        compose.onNodeWithText("Clear Database").performClick()
        // Clearing empties the scans table, and the screen's total drops back to 0.
        waitForText("Total Processed: 0")
    }
}
