/*
 * Drives MainActivity under Robolectric through the results screens. Before each test, three
 * result files are written into the store folder: two for one test and one for another. Each test
 * logs in, opens a test's list or a student's score card, and then checks the shown text, the
 * intents the activity starts and the report files it writes to the public Documents folder. Rules
 * nest with the dispatcher reset outermost and the compose rule innermost, and the @Before setup
 * runs after the activity has started.
 */
package com.talteto.jamiasneetscanpro

import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.compose.ui.test.filterToOne
import androidx.core.content.FileProvider
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import org.apache.pdfbox.Loader
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** The results route: a test's synced results, a student's score card, its shares, and the list's export. */
@RunWith(RobolectricTestRunner::class)
class ResultsTest {
    @get:Rule(order = 0)
    val reset = ComposeDispatcherResetRule()

    @get:Rule(order = 1)
    val databaseRule = AppDatabaseRule()

    @get:Rule(order = 2)
    val store = StoreFolder()

    @get:Rule(order = 3)
    val compose = createAndroidComposeRule<MainActivity>()

    @Before
    fun storeUserAndResults() {
        // As on a device, the public Documents folder lies in the external storage that the
        // FileProvider's external-path names (Robolectric keeps the two apart).
        ShadowEnvironment.setExternalStorageDirectory(reports().parentFile!!.parentFile!!.parentFile!!.toPath())
        // FileProvider keeps the roots it read for the app's lifetime; each test has new folders.
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
        storeTestUser(store.root)
        // writeText does not create parent folders, so the folder must exist before result()
        // writes into it.
        File(store.root, "test_results").mkdirs()
        // Scores are out of 720, so 540 gives 75.00% and 600 gives 83.33%. The third result
        // belongs to another test and must appear in neither the first test's list nor its export.
        result("r1", 1, "Unit Test 1", "ASHA VERMA", "101", 540, """{"Physics": 180, "Chemistry": 160, "Biology": 200}""")
        result("r2", 1, "Unit Test 1", "ROHAN DAS", "102", 600, """{"Physics": 200}""")
        result("r3", 2, "Mock Test 2", "CASEY RIVERA", "201", 300, "{}")
    }

    /**
     * Writes one result as JSON to test_results/<id>.json. The text fields are pasted in without
     * escaping, so they must not contain quotes.
     */
    private fun result(id: String, testId: Int, testName: String, name: String, roll: String, score: Int, subjects: String) =
        File(store.root, "test_results/$id.json").writeText(
            """{"testId": $testId, "testName": "$testName", "testDate": "2025-03-14", "studentName": "$name",
               "studentRoll": "$roll", "timestamp": 1741953600000, "overallScore": $score, "maxScore": 720,
               "subjectScores": $subjects}""",
        )

    /**
     * Going up three parents from Reports (to ScoreLensSuite, then Documents, then the storage
     * root) gives the folder that setup makes the external storage directory.
     */
    private fun reports() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "ScoreLensSuite/Reports")

    /** Logs in, opens Results and picks Unit Test 1. */
    private fun openUnitTest1() {
        logIn(compose)
        // "Results" shows in more than one node, and only one of them is selectable. filterToOne
        // fails unless exactly one node matches.
        compose.onAllNodesWithText("Results").filterToOne(isSelectable()).performClick()
        // The test list only appears after a wait, so the step polls for up to five seconds.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Unit Test 1").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Select Test").assertExists()
        compose.onNodeWithText("Mock Test 2").assertExists()
        compose.onNodeWithText("Unit Test 1").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("ASHA VERMA").fetchSemanticsNodes().isNotEmpty() }
    }

    private fun openAshasScoreCard() {
        openUnitTest1()
        compose.onNodeWithText("ASHA VERMA").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Student Result").fetchSemanticsNodes().isNotEmpty() }
    }

    /** The send intent of the chooser the app started last. */
    @Suppress("DEPRECATION")
    private fun chosenSend(): Intent {
        // nextStartedActivity takes the oldest started intent that has not been read yet, so each
        // call sees the next intent the app started.
        val chooser = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the actual send intent in EXTRA_INTENT.
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.also { assertEquals(Intent.ACTION_SEND, it.action) }
    }

    @Suppress("DEPRECATION")
    private fun stream(send: Intent) = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString()

    @Test
    fun aTestListsOnlyItsStudentsAndOpensAScoreCard() {
        openUnitTest1()
        compose.onNodeWithText("ROHAN DAS").assertExists()
        compose.onNodeWithText("600 / 720").assertExists()
        compose.onNodeWithText("CASEY RIVERA").assertDoesNotExist()

        compose.onNodeWithText("ASHA VERMA").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Student Result").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("ASHA VERMA").assertExists()
        compose.onNodeWithText("Roll: 101").assertExists()
        compose.onNodeWithText("Score: 540 / 720").assertExists()
        // 540 / 720 = 0.75, shown with two decimals.
        compose.onNodeWithText("Percentage: 75.00%").assertExists()
        // The subject rows lie below the visible area, so the row is scrolled into view before it
        // is checked.
        compose.onNodeWithText("Chemistry").performScrollTo().assertExists()
        compose.onNodeWithText("160").assertExists()

        // Back goes to the test's list again.
        compose.onNodeWithText("⬅️").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("ROHAN DAS").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Student Result").assertDoesNotExist()
    }

    @Test
    fun aStudentFoundByTheHomeSearchOpensOnTheScoreCard() {
        logIn(compose)
        // Home has a single text field, and onNode fails if more than one node matches. The
        // lower-case query still finds the upper-case name.
        compose.onNode(hasSetTextAction()).performTextInput("rohan")
        compose.waitUntil(5_000) { compose.onAllNodesWithText("ROHAN DAS").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("ROHAN DAS").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Student Result").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Score: 600 / 720").assertExists()

        // Back from the score card shows the rest of that test's results.
        compose.onNodeWithText("⬅️").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("ASHA VERMA").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Unit Test 1").assertExists()
        compose.onNodeWithText("CASEY RIVERA").assertDoesNotExist()
    }

    @Test
    fun shareAsTextSendsTheScoreCard() {
        openAshasScoreCard()
        compose.onNodeWithText("WhatsApp Share").performScrollTo().performClick()
        // Text sharing starts the send intent directly, with no chooser around it, so chosenSend
        // is not used here.
        val intent = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals("text/plain", intent.type)
        val text = intent.getStringExtra(Intent.EXTRA_TEXT)!!
        for (part in listOf("Test: Unit Test 1", "Student: ASHA VERMA", "Roll: 101", "Marks Obtained: 540 / 720", "Percentage: 75.00%", "- Physics: 180")) {
            assertTrue("$part in $text", text.contains(part))
        }
    }

    @Test
    fun shareAsPdfWritesAOnePageScoreCardAndSendsIt() {
        openAshasScoreCard()
        compose.onNodeWithText("PDF Report").performScrollTo().performClick()
        val send = chosenSend()
        assertEquals("application/pdf", send.type)
        // The file name is the student's name with its space turned into an underscore. The URI
        // goes through the provider's reports path.
        assertEquals("content://com.talteto.jamiasneetscanpro.fileprovider/reports/Report_ASHA_VERMA.pdf", stream(send))
        // PDFBox reads the file the app wrote, and use closes the document afterwards.
        Loader.loadPDF(File(reports(), "Report_ASHA_VERMA.pdf")).use { pdf ->
            assertEquals(1, pdf.numberOfPages)
            val text = PDFTextStripper().getText(pdf)
            for (part in listOf("STUDENT SCORECARD", "ASHA VERMA", "101", "Unit Test 1", "SCORE: 540 / 720", "Percentage: 75.00%", "Physics:")) {
                assertTrue("$part in $text", text.contains(part))
            }
        }
    }

    @Test
    fun theTextExportWritesTheTestsList() {
        openUnitTest1()
        compose.onNodeWithText("📱").performClick()
        val file = File(reports(), "Results_Unit_Test_1.txt")
        val lines = file.readLines()
        // The export is ranked by score, highest first, with two-decimal percentages: 600 / 720 =
        // 83.33% comes before 540 / 720 = 75.00%.
        assertTrue(lines.toString(), lines.contains("1. ROHAN DAS (Roll 102): 600 / 720 (83.33%)"))
        assertTrue(lines.toString(), lines.contains("2. ASHA VERMA (Roll 101): 540 / 720 (75.00%)"))
        assertTrue(lines.none { it.contains("CASEY") })
        // The export is shared after it is written, so its chooser is read at the end.
        assertEquals("content://com.talteto.jamiasneetscanpro.fileprovider/reports/Results_Unit_Test_1.txt", stream(chosenSend()))
    }
}
