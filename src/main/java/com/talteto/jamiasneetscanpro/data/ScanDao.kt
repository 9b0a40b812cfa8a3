package com.talteto.jamiasneetscanpro.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * Methods that take a Continuation are suspend-style one-shot queries. Flow methods return streams
 * that re-emit when the scans table changes.
 */
@Dao
interface ScanDao {
    @Query("DELETE FROM scans")
    suspend fun clearAllScans()

    @Query("SELECT * FROM scans ORDER BY timestamp DESC")
    fun getAllScans(): Flow<List<ScanEntity>>

    @Query("SELECT COUNT(*) FROM scans WHERE needsReview = 0")
    suspend fun getAutoApprovedCount(): Int

    /** null when no reviewed scan has a positive duration. */
    @Query("SELECT AVG(reviewDurationMs) FROM scans WHERE isReviewed = 1 AND reviewDurationMs > 0")
    suspend fun getAverageReviewTime(): Double?

    @Query("SELECT * FROM scans WHERE needsReview = 1 AND isReviewed = 0 ORDER BY timestamp DESC")
    fun getScansPendingReview(): Flow<List<ScanEntity>>

    @Query("SELECT * FROM scans WHERE isSynced = 0 AND (isReviewed = 1 OR needsReview = 0)")
    fun getScansReadyForSync(): Flow<List<ScanEntity>>

    @Query("SELECT COUNT(*) FROM scans")
    suspend fun getTotalScanCount(): Int

    @Query("SELECT * FROM scans WHERE isSynced = 0")
    suspend fun getUnsyncedScans(): List<ScanEntity>

    @Insert
    suspend fun insertScan(scan: ScanEntity)

    @Query("SELECT EXISTS(SELECT 1 FROM scans WHERE imagePath = :imagePath LIMIT 1)")
    suspend fun isImageProcessed(imagePath: String): Boolean

    /**
     * id refers to the scans primary key.
     */
    @Query("UPDATE scans SET isSynced = 1 WHERE id = :id")
    suspend fun markAsSynced(id: Long)

    /** Stores the reviewer's answers, name and roll, and marks the scan reviewed. */
    @Query("UPDATE scans SET isReviewed = 1, answersJson = :answersJson, studentName = :studentName, studentRoll = :studentRoll, reviewDurationMs = :reviewDurationMs WHERE id = :id")
    suspend fun updateReviewedScan(id: Long, answersJson: String, studentName: String?, studentRoll: String?, reviewDurationMs: Long)

    /** Scans whose sheet could not be read; they are stored with the student name "FAILED". */
    @Query("SELECT COUNT(*) FROM scans WHERE studentName = :failedName")
    suspend fun getFailedSyncCount(failedName: String = FAILED_NAME): Int

    @Query("SELECT COUNT(*) FROM scans WHERE isReviewed = 1")
    suspend fun getReviewedCount(): Int

    /** The sum of the stored sheets' scores (the grader's overall confidence); 0.0 when there are no scans. */
    @Query("SELECT TOTAL(overallConfidence) FROM scans")
    suspend fun getTotalScore(): Double

    /** Removes the scans already pushed to the cloud store; unsynced ones stay. */
    @Query("DELETE FROM scans WHERE isSynced = 1")
    suspend fun deleteSyncedScans()

    companion object {
        /** The student name that marks a scan whose sheet could not be read. */
        const val FAILED_NAME = "FAILED"
    }
}
