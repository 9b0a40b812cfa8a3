package com.talteto.jamiasneetscanpro.vision

/**
 * Result of evaluating a single question.
 */
data class QuestionResult(
    val questionNumber: Int,
    val selectedOption: String,
    val fillRatios: List<Double>,
    val cnnConfidence: Double = 0.0,
    val needsReview: Boolean = false,
    val reviewReason: String? = null,
)
