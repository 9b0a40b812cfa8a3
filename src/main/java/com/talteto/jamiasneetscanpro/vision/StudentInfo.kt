package com.talteto.jamiasneetscanpro.vision

/**
 * Raw student name and roll number, with the matched name and its confidence.
 */
data class StudentInfo(
    val rawName: String,
    val rawRoll: String,
    val matchedName: String? = null,
    val matchConfidence: Double = 0.0,
)
