/*
 * Drives the batch screen through the Compose UI: four sheets are put in the batch folder, the
 * batch is started, then stopped while it runs, and the test checks the buttons, the worker status
 * text and how many scans were stored. The rules run in their declared order, so the store folder
 * and database exist before the compose rule launches MainActivity.
 */
package com.talteto.jamiasneetscanpro

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.talteto.jamiasneetscanpro.data.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The "batch" route from home: a started batch is cancelled (BatchStartTest grades a whole folder). */
@RunWith(RobolectricTestRunner::class)
class BatchScreenTest {
    @get:Rule(order = 0)
    val reset = ComposeDispatcherResetRule()

    @get:Rule(order = 1)
    val databaseRule = AppDatabaseRule()

    @get:Rule(order = 2)
    val store = StoreFolder()

    /**
     * Highest order, so MainActivity is launched inside all the other rules and closed before they
     * tear down.
     */
    @get:Rule(order = 3)
    val compose = createAndroidComposeRule<MainActivity>()

    /** The test user, and WorkManager's test instance (on a device, WorkManager starts itself). */
    @Before
    fun setUp() {
        storeTestUser(store.root)
        // With SynchronousExecutor, WorkManager's own work runs on the calling thread, so enqueued
        // work and state changes show up without waiting on another executor.
        WorkManagerTestInitHelper.initializeTestWorkManager(compose.activity, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    /**
     * Polls until at least one node with exactly this text exists, and fails after timeoutMs.
     */
    private fun waitForText(text: String, timeoutMs: Long = 30_000) =
        compose.waitUntil(timeoutMs) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun cancelStopsTheRunningBatch() {
        val folder = batchFolder()
        for (i in 1..4) folder.addSheet("screen_cancel_$i.png")
        openBatch(compose)

        compose.onNodeWithText("Start Batch").performClick()
        // The stop button appearing is taken as the sign that the batch is running; meanwhile the
        // start button reads "Processing..." and both it and Clear Database are disabled.
        waitForText("Stop Processing")
        compose.onNodeWithText("Processing...").assertIsNotEnabled()
        compose.onNodeWithText("Clear Database").assertIsNotEnabled()
        compose.onNodeWithText("Stop Processing").performClick()

        waitForText("Worker Status: CANCELLED")
        compose.onNodeWithText("Start Batch").assertIsEnabled()
        compose.onNodeWithText("Stop Processing").assertDoesNotExist()
        // The sheet being graded may finish, but the batch stores nothing more once cancelled.
        Thread.sleep(3_000)
        // After the pause, the count is read straight from the DAO; fewer than 4 of the 4 sheets
        // shows the batch stopped before the folder was done, while still allowing for a sheet
        // that was being graded.
        val stored = runBlocking { AppDatabase.getDatabase(compose.activity).scanDao().getTotalScanCount() }
        assertTrue("stored $stored", stored < 4)
    }
}
