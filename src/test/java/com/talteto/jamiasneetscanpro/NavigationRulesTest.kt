/*
 * Runs two of the app's lowered functions directly, with no UI and plain Compose states as their
 * inputs. The selection and pending result start non-null so that clearing them can be seen.
 */
package com.talteto.jamiasneetscanpro

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import unnamed.CoroutineTask
import unnamed.ResetOrInvokeAction
import unnamed.ResultItem
import unnamed.StudentResultItem
import unnamed.TestResultItem

/** The rules of home's route changes (ResetOrInvokeAction kind 0) and search (CoroutineTask kind 2). */
class NavigationRulesTest {
    private val route = mutableStateOf("home")
    private val backStack = mutableStateListOf("home")
    private val selectedItem = mutableStateOf<Any?>("a test")
    private val pendingResult = mutableStateOf<Any?>("a result")

    /**
     * Each call builds a fresh action over the same shared states and runs it once.
     */
    private fun goTo(key: String) = ResetOrInvokeAction(key, selectedItem, pendingResult, backStack, route).invoke()

    @Test
    fun choosingARoutePushesItUnlessItIsAlreadyLast() {
        goTo("scan")
        goTo("scan")
        goTo("home")
        // Trace: [home], then scan is pushed, then a second scan is already last and is not
        // pushed, then home is pushed again even though it is also first.
        assertEquals(listOf("home", "scan", "home"), backStack.toList())
        assertEquals("home", route.value)
        assertEquals("a test", selectedItem.value)
    }

    @Test
    fun choosingResultsClearsTheChosenTestAndResult() {
        goTo("results")
        assertEquals("results", route.value)
        assertNull(selectedItem.value)
        assertNull(pendingResult.value)
    }

    /**
     * The task writes into filtered. It is cast, unchecked, to a suspend receiver lambda so that
     * runBlocking can run it to its end before the list is read.
     */
    private fun search(query: String, tests: List<Map<String, Any?>>, students: List<Map<String, Any?>>): List<ResultItem> {
        val filtered = mutableStateOf<List<ResultItem>>(emptyList())
        @Suppress("UNCHECKED_CAST")
        val task = CoroutineTask(mutableStateOf(query), mutableStateOf(tests), filtered, mutableStateOf(students), null, 2)
            as suspend CoroutineScope.() -> Unit
        runBlocking { task() }
        return filtered.value
    }

    @Test
    fun searchListsStudentsBeforeTestsOnceEach() {
        val test = mapOf("testId" to 7L, "testName" to "Quiz", "timestamp" to 0L)
        val student = mapOf("testId" to 7L, "testName" to "Quiz", "studentName" to "Ab Cd", "studentRoll" to "12", "timestamp" to 1L)
        // Matching ignores case, so "QUI" finds "Quiz". The duplicated test and the duplicated
        // student each come back once, with the student first.
        val found = search("QUI", listOf(test, test), listOf(student, student))
        assertEquals(listOf(StudentResultItem::class, TestResultItem::class), found.map { it::class })
        // An empty query keeps everything, which is one test and one student once duplicates are
        // gone.
        assertEquals(2, search("", listOf(test, test), listOf(student)).size)
        // "12" matches only the student's roll, not the test name.
        assertEquals(1, search("12", listOf(test), listOf(student)).size)
    }
}
