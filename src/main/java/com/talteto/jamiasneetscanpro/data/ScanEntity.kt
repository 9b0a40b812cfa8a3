/*
 * Room row for one scanned sheet: stored image paths, optional student details, answers held as
 * JSON text, confidence scores, and review and sync flags.
 */
package com.talteto.jamiasneetscanpro.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id stays 0 until Room inserts the row and assigns one, and timestamp takes the current time
 * in milliseconds when the object is built.
 */
@Entity(tableName = "scans")
data class ScanEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val imagePath: String,
    val warpedPath: String? = null,
    val debugPath: String? = null,
    val timestamp: Long = System.currentTimeMillis(),
    val studentName: String? = null,
    val studentRoll: String? = null,
    val matchConfidence: Double = 0.0,
    val answersJson: String? = null,
    val overallConfidence: Double = 0.0,
    val needsReview: Boolean = false,
    val reviewReason: String? = null,
    val isReviewed: Boolean = false,
    val reviewDurationMs: Long = 0L,
    val isSynced: Boolean = false
)
