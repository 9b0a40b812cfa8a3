/*
 * Pairs a question number with its centers as OpenCV Point values.
 */
package com.talteto.jamiasneetscanpro.vision

import org.opencv.core.Point

data class QuestionBubbles(
    val questionNumber: Int,
    val centers: List<Point>)
