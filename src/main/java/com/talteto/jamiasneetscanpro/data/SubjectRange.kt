package com.talteto.jamiasneetscanpro.data

/**
 * Maps a subject label to a contiguous range of question numbers.
 *
 * Example:
 *   SubjectRange("Physics",   1,  45)
 *   SubjectRange("Chemistry", 46, 90)
 *   SubjectRange("Botany",    91, 135)
 *   SubjectRange("Zoology",   136, 180)
 */
data class SubjectRange(
    val name          : String,
    val startQuestion : Int,
    val endQuestion   : Int
)
