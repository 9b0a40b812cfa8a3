/*
 * Room queries over test profiles and their answer keys. Profiles are listed newest date first.
 * setActiveTest clears every active flag and then sets one, so only the chosen profile is active
 * afterwards.
 */
package com.talteto.jamiasneetscanpro.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface TestDao {

    /**
     * A config with id 0 gets a new id from Room, and the returned Long is that row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTestConfig(config: TestConfig): Long

    @Query("SELECT * FROM test_configs ORDER BY date DESC")
    fun getAllTestConfigs(): Flow<List<TestConfig>>

    /**
     * Returns null when no row is active; if several are, LIMIT 1 picks one in no set order.
     */
    @Query("SELECT * FROM test_configs WHERE isActive = 1 LIMIT 1")
    suspend fun getActiveTestConfig(): TestConfig?

    @Query("UPDATE test_configs SET isActive = 0")
    suspend fun deactivateAllTests()

    @Query("UPDATE test_configs SET isActive = 1 WHERE id = :id")
    suspend fun markTestActive(id: Long)

    /**
     * Both updates commit together, so no reader sees the state between them.
     */
    @Transaction
    suspend fun setActiveTest(id: Long) {
        deactivateAllTests()
        // If no row has this id, every profile is left inactive.
        markTestActive(id)
    }

    @Query("SELECT EXISTS(SELECT 1 FROM test_configs WHERE testName = :name)")
    suspend fun testNameExists(name: String): Boolean

    // ── Answer Key ────────────────────────────────────────────────────────────

    /** Bulk-insert / replace master answer keys for a test profile. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAnswerKey(items: List<AnswerKeyItem>)

    /** All answer keys for the given test, ordered by question number. */
    @Query("SELECT * FROM answer_keys WHERE testConfigId = :testId ORDER BY questionNumber ASC")
    suspend fun getAnswerKeyForTest(testId: Long): List<AnswerKeyItem>

    /**
     * insertAnswerKey only replaces rows whose ids match, so old keys remain unless this delete
     * runs before it.
     */
    @Query("DELETE FROM answer_keys WHERE testConfigId = :testId")
    suspend fun deleteAnswerKeyForTest(testId: Long)
}
