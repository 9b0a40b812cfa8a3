package com.talteto.jamiasneetscanpro.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A scoring profile. Each profile stores an arbitrary list of [SubjectRange]
 * entries so subjects with any number of questions can be represented.
 */
@Entity(tableName = "test_configs")
data class TestConfig(
    @PrimaryKey(autoGenerate = true)
    val id          : Long   = 0,
    /** User-defined name for this test profile, e.g. "NEET Mock 1". */
    val testName    : String,
    val date        : Long   = System.currentTimeMillis(),
    val scoringType : ScoringType = ScoringType.NEET,
    /** Ordered list of subject ranges for this test. */
    val subjectRanges: List<SubjectRange>,
    val isActive    : Boolean = false
)
