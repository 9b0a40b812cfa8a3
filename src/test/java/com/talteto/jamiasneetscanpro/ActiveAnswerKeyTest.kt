/*
 * Runs SuspendTask against a fresh Robolectric database and checks the three states it writes: the
 * active TestConfig, the answer key as a question-to-option map, and the loading flag.
 */
package com.talteto.jamiasneetscanpro

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.talteto.jamiasneetscanpro.data.AnswerKeyItem
import com.talteto.jamiasneetscanpro.data.AppDatabase
import com.talteto.jamiasneetscanpro.data.SubjectRange
import com.talteto.jamiasneetscanpro.data.TestConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.SuspendTask

/** SuspendTask kind 3: loads the active test and its answer key from the database into UI state. */
@RunWith(RobolectricTestRunner::class)
class ActiveAnswerKeyTest {
    /**
     * Closes and forgets the process-wide database after each test, so the next test starts from
     * an empty one.
     */
    @get:Rule
    val databaseRule = AppDatabaseRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db get() = AppDatabase.getDatabase(context)

    private val test = mutableStateOf<Any?>(null)
    private val keys = mutableStateOf<Any?>(null)
    /**
     * Starts true so the assertions can see the task turn it off.
     */
    private val loading = mutableStateOf<Any?>(true)

    @Suppress("UNCHECKED_CAST")
    private fun load() = runBlocking {
        // The cast passes the task as launch's block; join waits for it to finish, so its writes
        // are visible once load returns.
        launch(block = SuspendTask(db, test, keys, loading, null) as suspend CoroutineScope.() -> Unit).join()
    }

    @Test
    fun loadsTheActiveTestAndItsKeyByQuestion() {
        val ranges = listOf(SubjectRange("Physics", 1, 3))
        val id = runBlocking {
            val dao = db.testDao()
            // Old is inserted first and not marked active, so the task must pass it over for Mock
            // 1.
            dao.insertTestConfig(TestConfig(testName = "Old", date = 1, subjectRanges = ranges))
            val id = dao.insertTestConfig(TestConfig(testName = "Mock 1", date = 2, subjectRanges = ranges, isActive = true))
            // The keys go in out of question order; the expected map {1=A, 2=C} still matches,
            // because map equality ignores order.
            dao.insertAnswerKey(listOf(AnswerKeyItem(testConfigId = id, questionNumber = 2, correctOption = "C"),
                AnswerKeyItem(testConfigId = id, questionNumber = 1, correctOption = "A")))
            id
        }

        load()

        assertEquals(id, (test.value as TestConfig).id)
        assertEquals(mapOf(1 to "A", 2 to "C"), keys.value)
        assertEquals(false, loading.value)
    }

    @Test
    fun withoutAnActiveTestOnlyLoadingEnds() {
        runBlocking { db.testDao().insertTestConfig(TestConfig(testName = "Idle", subjectRanges = emptyList())) }

        load()

        // With no active test, test and keys stay at their initial null.
        assertNull(test.value)
        assertNull(keys.value)
        assertEquals(false, loading.value)
    }
}
