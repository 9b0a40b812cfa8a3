/*
 * Uploads locally stored answer-sheet scans to Firestore after rescoring them against the active
 * test's answer key. Scans come from the local database, are decoded from their answers JSON, are
 * rescored per subject range, and are written to test_results under an id built from date, test
 * and roll, then marked synced. A batch of more than one scan that synced anything also resets the
 * dataset manifest and deletes synced scans locally. Callers get a SyncResult: a Success with the
 * upload count or an Error with a message.
 */
package com.talteto.jamiasneetscanpro.data

import android.content.Context
import android.os.Environment
import android.util.Log
import com.talteto.jamiasneetscanpro.vision.QuestionResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.tasks.await
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SyncManager(private val context: Context) {
    private val TAG = "SyncManager"
    private val database = AppDatabase.getDatabase(context)
    private val firestore = FirebaseFirestore.getInstance()
    private val auth = FirebaseAuth.getInstance()
    private val gson = Gson()

    /**
     * Success.count is the number of scans uploaded, which can be smaller than the list passed in
     * because scans without answers are skipped; Success(0) is possible when every scan is
     * skipped.
     */
    sealed class SyncResult {
        data class Success(val count: Int) : SyncResult()
        data class Error(val message: String) : SyncResult()
    }

    suspend fun syncReadyScans(): SyncResult {
        // A scan is ready when it was reviewed or never needed review, so flagged scans still
        // awaiting review stay unsynced.
        val readyScans = database.scanDao().getUnsyncedScans().filter { it.isReviewed || !it.needsReview }
        // An empty selection is reported as an Error rather than Success(0).
        if (readyScans.isEmpty()) return SyncResult.Error("No scans ready for sync")
        return syncSpecificScans(readyScans)
    }

    /** As the sync screens call it: syncs the ready scans and reports the outcome as one line of text. */
    suspend fun syncReadyScans(onMessage: (String) -> Unit): SyncResult {
        val result = syncReadyScans()
        onMessage(
            when (result) {
                is SyncResult.Success -> if (result.count == 1) "Synced 1 scan" else "Synced ${result.count} scans"
                is SyncResult.Error -> result.message
            }
        )
        return result
    }

    suspend fun syncSingleScan(scan: ScanEntity): SyncResult {
        // With a one-element list the batch cleanup below never runs, so a single sync keeps the
        // manifest and the local scan rows.
        return syncSpecificScans(listOf(scan))
    }

    private suspend fun syncSpecificScans(scans: List<ScanEntity>): SyncResult {
        Log.d(TAG, "Starting sync process for ${scans.size} scans...")
        // Both checks happen before any upload, so a missing user or test config leaves every scan
        // untouched.
        val currentUser = auth.currentUser ?: return SyncResult.Error("Not authenticated. Please logout and login again.")
        val activeTest = database.testDao().getActiveTestConfig() ?: return SyncResult.Error("No active test config found.")
        
        val answerKeyItems = database.testDao().getAnswerKeyForTest(activeTest.id)
        // If the key has two rows for one question number, associate keeps the later one.
        val answerKey = answerKeyItems.associate { it.questionNumber to it.correctOption }
        
        if (answerKey.isEmpty()) {
            Log.e(TAG, "Sync failed: Answer key is empty for test ID: ${activeTest.id}")
            return SyncResult.Error("Answer key is missing. Please setup Answer Key first.")
        }
        Log.d(TAG, "Answer key loaded with ${answerKey.size} entries.")

        var syncCount = 0
        try {
            for (scan in scans) {
                if (scan.answersJson.isNullOrEmpty()) {
                    Log.e(TAG, "Scan ${scan.id} has no answersJson. Skipping.")
                    continue
                }
                
                val type = object : TypeToken<List<QuestionResult>>() {}.type
                // A malformed answersJson makes fromJson throw, which ends the loop in the catch;
                // scans uploaded earlier in the loop stay marked synced.
                val answers = gson.fromJson<List<QuestionResult>>(scan.answersJson, type)
                Log.d(TAG, "Decoded ${answers.size} question results for student ${scan.studentName}")
                
                // RE-CALCULATE SCORE
                val calculatedResult = calculateScore(answers, answerKey, activeTest)
                // The maximum counts every question in every range at 4 marks, even ones with no
                // key entry; ranges 1..45 and 46..90 give 90 × 4 = 360.
                val totalMax = activeTest.subjectRanges.sumOf { it.endQuestion - it.startQuestion + 1 } * 4
                Log.d(TAG, "Score Calculated: ${calculatedResult.totalScore} / $totalMax")

                // The test date is formatted with the device's default time zone, and this string
                // is also part of the document id.
                val dateStr = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(activeTest.date))
                // Every character other than an ASCII letter or digit becomes an underscore, so
                // "Mock Test-1" becomes "Mock_Test_1".
                val testSanitized = activeTest.testName.replace(Regex("[^a-zA-Z0-9]"), "_")
                
                val data = hashMapOf(
                    "testId" to activeTest.id,
                    "testName" to activeTest.testName,
                    "testDate" to dateStr,
                    "studentName" to (scan.studentName ?: "Unknown"),
                    "studentRoll" to (scan.studentRoll ?: "Unknown"),
                    "timestamp" to scan.timestamp,
                    "overallScore" to calculatedResult.totalScore,
                    "maxScore" to totalMax,
                    "subjectScores" to calculatedResult.subjectScores,
                    "answers" to scan.answersJson,
                    "syncedBy" to currentUser.uid
                )

                // The same date, test and roll always give the same id, and set() replaces that
                // document. Rescanning a student overwrites the earlier result. A scan whose roll
                // was not read is told apart by its scan time, so it replaces no other result.
                val docId = "${dateStr}_${testSanitized}_${scan.studentRoll ?: "Unknown_${scan.timestamp}"}"
                Log.d(TAG, "Uploading to Firestore path: test_results/$docId")
                
                // The scan is marked synced only after the Firestore write has completed, so a
                // failed upload leaves it unsynced for a later retry.
                firestore.collection("test_results").document(docId).set(data).await()
                database.scanDao().markAsSynced(scan.id)
                syncCount++
            }
            
            // BATCH CLEANUP: after a batch of more than one scan synced something,
            // reset the manifest and clear the synced scans; unsynced ones stay.
            if (syncCount > 0 && scans.size > 1) {
                // Only scans already marked synced are deleted, so skipped scans and scans never
                // reached by this loop remain for the next run.
                clearManifest()
                database.scanDao().deleteSyncedScans()
            }
            
            return SyncResult.Success(syncCount)
        } catch (e: Exception) {
            Log.e(TAG, "Sync process failed at entry $syncCount", e)
            // syncCount counts successful uploads only, so when scans were skipped this number can
            // differ from the failing scan's position in the list.
            return SyncResult.Error("Sync Error at ${syncCount + 1}: ${e.message}")
        }
    }
    
    private fun clearManifest() {
        try {
            // The folder sits in the shared public Documents directory and is created if absent.
            val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "JamiasNEETScanPro/dataset")
            if (!folder.exists()) folder.mkdirs()
            
            // Reset the manifest to its header row; other files in the folder are kept
            val csvFile = File(folder, "manifest.csv")
            // Only an existing manifest is rewritten, so no file is created here.
            if (csvFile.exists()) {
                 csvFile.writeText("sheet_id,question_no,option,crop_path,auto_label,fill_ratio,reviewed,label\n")
            }
        } catch (e: Exception) {
            // A failure here is only logged and does not turn the sync into an Error.
            Log.e(TAG, "Failed to clear manifest", e)
        }
    }

    /**
     * Each subject range is scored separately and the per-range totals are summed. Each correct
     * answer earns 4 marks. A wrong answer costs 1 only under NEET scoring. With NEET scoring, 3
     * correct, 2 wrong and 1 skipped answer give 12 − 2 = 10.
     */
    private fun calculateScore(answers: List<QuestionResult>, answerKey: Map<Int, String>, config: TestConfig): CalculatedResult {
        var total = 0
        val subjectScores = mutableMapOf<String, Int>()
        
        Log.d(TAG, "Starting score calculation for ${config.testName}. AnswerKey size: ${answerKey.size}, Answers size: ${answers.size}")
        
        config.subjectRanges.forEach { range ->
            var score = 0
            for (qNum in range.startQuestion..range.endQuestion) {
                // The first result with a matching question number is used, and a question missing
                // from answers counts as blank.
                val studentEntry = answers.find { it.questionNumber == qNum }
                val studentAns = studentEntry?.selectedOption?.trim()?.uppercase() ?: ""
                // Both sides are trimmed and uppercased, so " b" matches a key of "B".
                val correctAns = answerKey[qNum]?.trim()?.uppercase() ?: ""
                
                // ONLY SCORE IF KEY EXISTS
                if (correctAns.isNotEmpty()) {
                    val isCorrect = studentAns == correctAns
                    
                    if (isCorrect) {
                        score += 4
                    } else if (studentAns != "SKIPPED" && studentAns != "INVALID" && studentAns != "") {
                        // Negative marking: an incorrect answer costs 1 under NEET scoring
                        if (config.scoringType == ScoringType.NEET) {
                            score -= 1
                        }
                    }
                }
            }
            // If two ranges share a name, the map keeps the later score, while the total still
            // includes both.
            subjectScores[range.name] = score
            total += score
            Log.d(TAG, "Subject: ${range.name}, Score: $score")
        }
        
        Log.d(TAG, "Final Total Score: $total")
        return CalculatedResult(total, subjectScores)
    }

    data class CalculatedResult(val totalScore: Int, val subjectScores: Map<String, Int>)
}
