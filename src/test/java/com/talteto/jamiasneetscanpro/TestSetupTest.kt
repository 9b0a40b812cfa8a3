/*
 * Runs the app's setup screen under Robolectric: each test starts logged in on Test Setup, drives
 * the form through Compose test nodes, then reads the results back through the DAO with
 * runBlocking. The import tests write key files into the store folder and answer the document
 * picker through Robolectric's shadow activity. The form's messages are awaited with waitForText.
 * message also winds the virtual clock on, so that one message's snackbar cannot hide the next.
 */
package com.talteto.jamiasneetscanpro

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.talteto.jamiasneetscanpro.data.AppDatabase
import com.talteto.jamiasneetscanpro.data.ScoringType
import com.talteto.jamiasneetscanpro.data.SubjectRange
import com.talteto.jamiasneetscanpro.data.TestConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The "setup" route: a new test saved as the active one with its key, keys imported from CSV/XLS/XLSX, the form's errors. */
@RunWith(RobolectricTestRunner::class)
class TestSetupTest {
    /**
     * A lower order wraps the higher ones, so this rule is the outermost and the activity rule at
     * order 3 is the innermost. The activity therefore starts only after the store folder and
     * database rules have begun.
     */
    @get:Rule(order = 0)
    val reset = ComposeDispatcherResetRule()

    @get:Rule(order = 1)
    val store = StoreFolder()

    @get:Rule(order = 2)
    val databaseRule = AppDatabaseRule()

    @get:Rule(order = 3)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, so compose.activity is read only on use, after the activity has launched, not when
     * the test class is built.
     */
    private val dao get() = AppDatabase.getDatabase(compose.activity).testDao()

    @Before
    fun openSetup() {
        storeTestUser(store.root)
        logIn(compose)
        compose.onNodeWithText("Test Setup").performClick()
    }

    /**
     * Matches only nodes that show the label and also accept text input, which leaves out buttons
     * with the same text. index picks among repeated rows, so the second subject's End field is
     * field("End", 1).
     */
    private fun field(label: String, index: Int = 0) = compose.onAllNodes(hasText(label) and hasSetTextAction())[index]

    /**
     * Each click appends one row, so calls must go in index order 0, 1 and so on, or the index
     * finds no field or the wrong one.
     */
    private fun addSubject(index: Int, name: String, start: Int, end: Int) {
        compose.onNodeWithText("+ Add Subject").performScrollTo().performClick()
        field("Subject", index).performTextInput(name)
        field("Start", index).performTextInput("$start")
        field("End", index).performTextInput("$end")
    }

    /**
     * Fails with a timeout if the text has not appeared within 20 seconds.
     */
    private fun waitForText(text: String) = compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Waits for the snackbar message [text], then lets it time out so the next one can show. */
    private fun message(text: String) {
        waitForText(text)
        // mainClock is the Compose test's virtual clock, so the snackbar's display time passes at
        // once, with no real waiting.
        compose.mainClock.advanceTimeBy(10_000)
    }

    private fun save() = compose.onNodeWithText("Save and Set as Active Test").performScrollTo().performClick()

    @Test
    fun aNewTestIsSavedAsTheActiveTestWithItsKey() {
        // An already active test, so the save must also clear its isActive flag.
        val oldId = runBlocking { dao.insertTestConfig(TestConfig(testName = "Old Test", subjectRanges = listOf(SubjectRange("All", 1, 5)), isActive = true)) }
        field("Test Name").performTextInput("Mock 1")
        // The second radio button on screen; the assertion below shows that it selects
        // ScoringType.REGULAR.
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.RadioButton))[1].performClick()
        addSubject(0, "Physics", 1, 3)
        addSubject(1, "Chemistry", 4, 5)
        compose.onNodeWithText("Setup Answer Key (0)").performScrollTo().performClick()
        // Lower-case input; the stored key below is upper case: questions 1 to 5 get A, B, C, D,
        // A.
        field("Answers (A-D, one per question)").performTextInput("abcda")
        compose.onNodeWithText("5 answers set").assertExists()
        compose.onNodeWithText("Save").performClick()
        compose.onNodeWithText("Setup Answer Key (5)").assertExists()
        save()
        waitForText("Test Setup Complete!")

        val tests = runBlocking { dao.getAllTestConfigs().first() }
        // single fails if the old id is missing or appears twice.
        assertFalse(tests.single { it.id == oldId }.isActive)
        val active = runBlocking { dao.getActiveTestConfig() }!!
        assertEquals("Mock 1", active.testName)
        assertEquals(ScoringType.REGULAR, active.scoringType)
        assertEquals(listOf(SubjectRange("Physics", 1, 3), SubjectRange("Chemistry", 4, 5)), active.subjectRanges)
        val key = runBlocking { dao.getAnswerKeyForTest(active.id) }
        assertEquals(listOf(1 to "A", 2 to "B", 3 to "C", 4 to "D", 5 to "A"), key.map { it.questionNumber to it.correctOption })
    }

    /** Opens the answer-key dialog, imports [file] through the document picker and waits for the import's message. */
    private fun import(file: File, count: Int) {
        compose.onNodeWithText("Setup Answer Key (0)").performScrollTo().performClick()
        compose.onNodeWithText("Import").performClick()
        compose.waitForIdle()
        // Robolectric records the picker launch instead of starting it; receiveResult hands the
        // file's Uri back as if a user had chosen it.
        val activity = shadowOf(compose.activity)
        val request = activity.nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
        compose.runOnUiThread { activity.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file))) }
        // count must equal the number of rows the import accepts.
        waitForText("Imported $count answers.")
    }

    private fun write(workbook: Workbook, name: String, rows: List<List<Any>>) = File(store.root, name).also { file ->
        val sheet = workbook.createSheet("Key")
        rows.forEachIndexed { r, values ->
            val row = sheet.createRow(r)
            values.forEachIndexed { c, value ->
                if (value is Number) row.createCell(c).setCellValue(value.toDouble()) else row.createCell(c).setCellValue(value.toString())
            }
        }
        file.outputStream().use { workbook.write(it) }
        workbook.close()
    }

    @Test
    fun aCsvKeyFillsTheKey() {
        // The header is skipped, "a" becomes A, " C" is trimmed to C, and E is refused, so 3
        // answers are imported, shown as ACB.
        val file = File(store.root, "key.csv").apply { writeText("Question,Answer\n1,a\n2, C\n3,B\n4,E\n") }
        import(file, 3)
        compose.onNodeWithText("ACB").assertExists()
        compose.onNodeWithText("Save").performClick()
        compose.onNodeWithText("Setup Answer Key (3)").assertExists()
    }

    @Test
    fun anXlsKeyFillsTheKey() {
        // Answers as numbers 1-4 stand for A-D; the header row is skipped.
        val file = write(HSSFWorkbook(), "key.xls", listOf(listOf("Q", "Ans"), listOf(1, 2), listOf(2, 4), listOf(3, "a")))
        import(file, 3)
        // 2 gives B, 4 gives D and "a" gives A.
        compose.onNodeWithText("BDA").assertExists()
    }

    @Test
    fun anXlsxKeyFillsTheKey() {
        // Question labels like "(1)" and "2." and answers like "(c)" are read without their brackets and dots.
        val file = write(XSSFWorkbook(), "key.xlsx", listOf(listOf("(1)", "(c)"), listOf("2.", "D"), listOf(4, "b.")))
        import(file, 3)
        // Question 3 has no row, so it shows as "-" between D and B.
        compose.onNodeWithText("CD-B").assertExists()
    }

    @Test
    fun aNameThatExistsABlankNameAndMissingRangesAreRefused() {
        // An existing "Mock 1", so the last save hits the unique-name check.
        runBlocking { dao.insertTestConfig(TestConfig(testName = "Mock 1", subjectRanges = listOf(SubjectRange("All", 1, 5)))) }
        // All fields are still empty, so the name is checked first.
        save()
        message("Please enter a test name.")
        field("Test Name").performTextInput("Mock 1")
        save()
        message("Please add at least one subject range.")
        addSubject(0, "Physics", 1, 5)
        save()
        waitForText("Test 'Mock 1' already exists. Choose a unique name.")
        // Only the test inserted at the start exists, so none of the refused saves was stored.
        assertEquals(listOf("Mock 1"), runBlocking { dao.getAllTestConfigs().first() }.map { it.testName })
    }
}
