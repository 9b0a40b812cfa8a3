package com.talteto.jamiasneetscanpro.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A single question entry in the master answer key.
 *
 * @param questionNumber question index within the test
 * @param correctOption  the correct option letter
 */
@Entity(
    tableName = "answer_keys",
    foreignKeys = [
        ForeignKey(
            entity        = TestConfig::class,
            parentColumns = ["id"],
            childColumns  = ["testConfigId"],
            onDelete      = ForeignKey.CASCADE
        )
    ],
    indices = [Index("testConfigId")]
)
/**
 * Rows are removed with their TestConfig through the cascade. testConfigId is indexed so that the
 * cascade and the per-test key lookups avoid full table scans.
 */
data class AnswerKeyItem(
    @PrimaryKey(autoGenerate = true)
    val id             : Long = 0,
    val testConfigId   : Long,
    val questionNumber : Int,
    val correctOption  : String
)
