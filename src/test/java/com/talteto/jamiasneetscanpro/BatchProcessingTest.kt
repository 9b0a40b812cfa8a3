package com.talteto.jamiasneetscanpro

import android.app.Notification
import android.content.Context
import android.content.pm.ServiceInfo
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ForegroundInfo
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.gson.Gson
import com.talteto.jamiasneetscanpro.data.AppDatabase
import com.talteto.jamiasneetscanpro.data.ScanEntity
import com.talteto.jamiasneetscanpro.vision.BatchProcessingWorker
import com.talteto.jamiasneetscanpro.vision.QuestionResult
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.opencv.android.OpenCVLoader
import org.robolectric.RobolectricTestRunner
import unnamed.WorkActionLambda

/** The batch worker over a test_images folder made here: grading, skipping, error records, notifications, cancel. */
@RunWith(RobolectricTestRunner::class)
class BatchProcessingTest {
    @get:Rule
    val databaseRule = AppDatabaseRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val dao get() = AppDatabase.getDatabase(context).scanDao()

    @Before
    fun loadOpenCv() {
        assertTrue(OpenCVLoader.initLocal())
    }

    @After
    fun closeWorkManager() {
        WorkManagerTestInitHelper.closeWorkDatabase()
    }

    private fun scans() = runBlocking { dao.getAllScans().first() }

    @Test
    fun newImagesAreGradedOrStoredAsErrorsAndProcessedOnesSkipped() {
        val folder = batchFolder()
        val sheet = folder.addSheet("batch_sheet.png")
        val blank = folder.addBlankPage("blank_page.png")
        val done = folder.addSheet("done_sheet.jpg")
        runBlocking { dao.insertScan(ScanEntity(imagePath = done.absolutePath, studentName = "EARLIER")) }
        val shown = mutableListOf<ForegroundInfo>()
        val worker = TestListenableWorkerBuilder.from(context, BatchProcessingWorker::class.java)
            .setForegroundUpdater(ForegroundUpdater { _, _, info ->
                shown += info
                SettableFuture.create<Void>().apply { set(null) }
            })
            .build()

        val result = runBlocking { worker.doWork() }

        assertEquals(ListenableWorker.Result.success(), result)
        val stored = scans().associateBy { File(it.imagePath).name }
        assertEquals(setOf("batch_sheet.png", "blank_page.png", "done_sheet.jpg"), stored.keys)
        assertEquals(3, scans().size)
        // The sheet is graded and stored as CoroutineBlock case 2 stores it; plain Gson reads its answers.
        val graded = stored.getValue("batch_sheet.png")
        assertEquals(sheet.absolutePath, graded.imagePath)
        assertEquals("ALEX MORGAN", graded.studentName)
        assertEquals("240517", graded.studentRoll)
        assertEquals("Bubble: tie", graded.reviewReason)
        val answers = Gson().fromJson(graded.answersJson, Array<QuestionResult>::class.java)
        assertEquals("A", answers[0].selectedOption)
        assertEquals(10, answers.size)
        // The blank page cannot be graded: it is stored as a failed scan for review, with the reason.
        val failed = stored.getValue("blank_page.png")
        assertEquals(blank.absolutePath, failed.imagePath)
        assertEquals("FAILED", failed.studentName)
        assertTrue(failed.needsReview)
        assertEquals("anchor_marker_not_identified: 0 candidates", failed.reviewReason)
        // The image stored before is left as it was, and not graded again.
        assertEquals("EARLIER", stored.getValue("done_sheet.jpg").studentName)
        assertTrue("done_sheet" !in gradedSheetDirs())

        // A data-sync foreground notification: first "Initializing...", then before each new image
        // the count of images handled so far, skipped ones included.
        val files = folder.listFiles()!!.map { it.name }
        var handled = 0
        val expected = mutableListOf("Initializing...")
        for (name in files) {
            if (name != "done_sheet.jpg") expected += "Processed $handled of 3"
            handled++
        }
        assertEquals(expected, shown.map { it.notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString() })
        for (info in shown) {
            assertEquals(1, info.notificationId)
            assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC, info.foregroundServiceType)
            assertEquals("Processing OMR Sheets", info.notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        }
        assertEquals(listOf(0, 3, 3), shown.map { it.notification.extras.getInt(Notification.EXTRA_PROGRESS_MAX) })
    }

    @Test
    fun cancellingTheBatchStopsItBeforeTheFolderIsDone() {
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val workManager = WorkManager.getInstance(context)
        val folder = batchFolder()
        val names = (1..4).map { "cancel_sheet_$it" }
        for (name in names) folder.addSheet("$name.png")

        WorkActionLambda(workManager, 1).invoke()
        waitForState(workManager, WorkInfo.State.RUNNING)
        WorkActionLambda(workManager, 2).invoke()
        waitForState(workManager, WorkInfo.State.CANCELLED)

        // The sheet being graded when the batch was cancelled may finish grading, but nothing more
        // is graded, and the batch stores nothing after it was cancelled.
        val graded = waitUntilQuiet { gradedSheetDirs().intersect(names.toSet()) }
        assertTrue("graded after cancel: $graded", graded.size <= 1)
        assertEquals(0, scans().size)
    }

    private fun state(workManager: WorkManager) =
        workManager.getWorkInfosForUniqueWork(BatchProcessingWorker.WORK_NAME).get().firstOrNull()?.state

    /** Polls the batch's WorkInfo (the worker runs on Dispatchers.Default), at most 20 s. */
    private fun waitForState(workManager: WorkManager, wanted: WorkInfo.State) {
        val end = System.currentTimeMillis() + 20_000
        while (state(workManager) != wanted) {
            assertTrue("still ${state(workManager)}, waiting for $wanted", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** Polls [read] until it has not changed for 3 s (at most 30 s), and returns its last value. */
    private fun <T> waitUntilQuiet(read: () -> T): T {
        val end = System.currentTimeMillis() + 30_000
        var last = read()
        var since = System.currentTimeMillis()
        while (System.currentTimeMillis() - since < 3_000 && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            val now = read()
            if (now != last) {
                last = now
                since = System.currentTimeMillis()
            }
        }
        return last
    }
}
