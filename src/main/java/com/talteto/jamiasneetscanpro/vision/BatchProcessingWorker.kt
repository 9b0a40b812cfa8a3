package com.talteto.jamiasneetscanpro.vision

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.talteto.jamiasneetscanpro.data.AppDatabase
import com.talteto.jamiasneetscanpro.data.ScanDao
import com.talteto.jamiasneetscanpro.data.ScanEntity
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import unnamed.CoroutineBlock
import unnamed.OmrSheetProcessor
import unnamed.ProcessFailure
import unnamed.ProcessingResult
import unnamed.ProcessingSuccess

/**
 * WorkManager CoroutineWorker that scans every image in the 'test_images' folder
 * that has not been processed yet and stores the results. It runs in the foreground
 * with a progress notification.
 */
class BatchProcessingWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    companion object {
        /** The unique work name the batch screen enqueues, observes and cancels this worker under. */
        const val WORK_NAME = "batch_processing"
    }

    private val channelId = "batch_processing"
    private val notificationId = 1

    override suspend fun doWork(): Result {
        Log.d("BatchProcessingWorker", "doWork() started - checking for files")

        // Create notification channel before setForeground
        val channel = NotificationChannel(
            channelId,
            "Batch Processing",
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = "Notifications for OMR batch processing"
        }
        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)

        // CRITICAL: Set as foreground immediately, before any file iteration
        try {
            // A failure here is only logged and the scan still runs, so the work may continue
            // without being a foreground task.
            setForeground(createForegroundInfo(0, 0))
            Log.d("BatchProcessingWorker", "setForeground() called successfully")
        } catch (e: Exception) {
            Log.e("BatchProcessingWorker", "Failed to set foreground at start", e)
        }

        val scanner = OmrSheetProcessor(applicationContext)
        val builder = GsonBuilder()
        builder.setPrettyPrinting()
        val gson = builder.create()
        val db = AppDatabase.getDatabase(applicationContext)

        val inputDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
            "JamiasNEETScanPro/test_images"
        )
        // listFiles returns null when the folder is missing or unreadable; the empty array then
        // makes the worker succeed with nothing scanned.
        val files = inputDir.listFiles { _, name ->
            name.lowercase().let { it.endsWith(".jpg") || it.endsWith(".jpeg") || it.endsWith(".png") }
        } ?: emptyArray()

        // Counts every file handled so far, including ones skipped as already processed
        var processedCount = 0

        for (file in files) {
            // Skip already-processed files
            if (db.scanDao().isImageProcessed(file.absolutePath)) {
                // Skipped files still count, so the "x of total" progress measures against
                // files.size, which includes files already processed.
                processedCount++
                continue
            }

            try {
                // The progress shows the count before the current file. With 3 files where the
                // first was done earlier, the second file shows "Processed 1 of 3".
                setForeground(createForegroundInfo(processedCount, files.size))
            } catch (e: Exception) {
                Log.e("BatchProcessingWorker", "Failed to update foreground notification", e)
            }

            // Run the scan on the Default dispatcher
            val result = withContext(Dispatchers.Default) {
                scanAndGrade(scanner, file)
            }

            // Database writes on the IO dispatcher
            when (result) {
                is ProcessingSuccess -> {
                    withContext(Dispatchers.IO) {
                        saveResult(db, gson, file, result)
                    }
                    // The bitmaps are recycled only after saveResult returns, because recycling
                    // earlier would leave them unusable while the save runs.
                    result.warpedBitmap.recycle()
                    result.debugBitmap.recycle()
                }
                is ProcessFailure -> {
                    Log.e("BatchProcessingWorker", "Failed to process ${file.name}: ${result.reason}")
                    // Reasons containing "crash" get no error record and are only logged.
                    if (!result.reason.contains("crash")) {
                        withContext(Dispatchers.IO) {
                            saveError(db, file, result)
                        }
                    }
                }
            }
            processedCount++
        }

        // The worker always reports success, even when some files failed or the folder was absent.
        return Result.success()
    }

    private fun createForegroundInfo(progress: Int, total: Int): ForegroundInfo {
        // When total is 0, setProgress(0, 0, false) shows no progress bar, which is why the text
        // says "Initializing..." instead.
        val contentText = if (total > 0) "Processed $progress of $total" else "Initializing..."
        val notification = NotificationCompat.Builder(applicationContext, channelId)
            .setContentTitle("Processing OMR Sheets")
            .setTicker("Processing OMR Sheets")
            .setContentText(contentText)
            .setSmallIcon(android.R.drawable.ic_menu_edit)
            .setOngoing(true)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setProgress(total, progress, false)
            .build()

        // Data-sync foreground service type on Android Q and newer
        val foregroundServiceType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
        } else {
            0
        }
        Log.d("BatchProcessingWorker", "Creating ForegroundInfo with type: $foregroundServiceType")

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(
                notificationId,
                notification,
                foregroundServiceType
            )
        } else {
            ForegroundInfo(notificationId, notification)
        }
    }
}

/**
 * Grades [file] with the sheet grader, its sheet id being the file name without extension (the
 * dataset folder saveResult records). A grader that throws gives a failure whose reason says
 * "crash", which doWork only logs, so the file is tried again on the next run.
 */
private fun scanAndGrade(scanner: OmrSheetProcessor, file: File): ProcessingResult =
    try {
        scanner.processSheet(file.absolutePath, file.nameWithoutExtension)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        ProcessFailure("crash: " + e)
    }

/** Stores a graded sheet: CoroutineBlock case 2 builds its ScanEntity and inserts it. */
private suspend fun saveResult(db: AppDatabase, gson: Gson, file: File, result: ProcessingSuccess) = coroutineScope {
    @Suppress("UNCHECKED_CAST")
    (CoroutineBlock(file, gson, result, db, null, 2) as suspend CoroutineScope.() -> Unit).invoke(this)
}

/**
 * Stores a sheet that could not be graded under the student name "FAILED", with no answers, flagged
 * for review with the failure's reason, so the file counts as processed and is not graded again.
 */
private suspend fun saveError(db: AppDatabase, file: File, result: ProcessFailure) =
    db.scanDao().insertScan(
        ScanEntity(imagePath = file.absolutePath, studentName = ScanDao.FAILED_NAME, answersJson = "[]", needsReview = true, reviewReason = result.reason)
    )
