/*
 * Drives the scan screen of MainActivity under Robolectric, with OpenCV loaded and a sample sheet
 * copied from the test resources. A sheet reaches the screen either through a faked
 * ACTION_GET_CONTENT result or through CameraX configured with StandInCamera. The test then loops
 * the main thread until "Save & Map" becomes usable, saves, and checks the screen text and the
 * stored scan. The active test and its key go into the database before the screen opens. CameraX
 * is shut down after any test that configured it.
 */
package com.talteto.jamiasneetscanpro

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import androidx.camera.lifecycle.ExperimentalCameraProviderConfiguration
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import com.talteto.jamiasneetscanpro.data.AnswerKeyItem
import com.talteto.jamiasneetscanpro.data.AppDatabase
import com.talteto.jamiasneetscanpro.data.SubjectRange
import com.talteto.jamiasneetscanpro.data.TestConfig
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.opencv.android.OpenCVLoader
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The "scan" route from home: with an active test and key, a picked sheet image, or one captured through the
 * stand-in camera, is graded and stored ("Save & Map"); "Crop Center" crops a picked image, "Retake" clears it;
 * without an active test "Configuration Missing" shows.
 */
@RunWith(RobolectricTestRunner::class)
class ScanScreenTest {
    @get:Rule(order = 0)
    val reset = ComposeDispatcherResetRule()

    @get:Rule(order = 1)
    val databaseRule = AppDatabaseRule()

    @get:Rule(order = 2)
    val store = StoreFolder()

    @get:Rule(order = 3)
    val compose = createAndroidComposeRule<MainActivity>()

    private lateinit var photo: File

    @Before
    fun setUp() {
        // Grading needs OpenCV, so every test stops here if the library cannot load.
        assertTrue(OpenCVLoader.initLocal())
        storeTestUser(store.root)
        // The copy lives in the per-test store folder. Cropping overwrites the picked file, so the
        // resource itself is left unchanged.
        photo = File(store.root, "picked_sheet.png")
        javaClass.getResourceAsStream("/sheets/sheet_alex_morgan.png")!!.use { input -> photo.outputStream().use { input.copyTo(it) } }
    }

    /** Whether the test gave CameraX the stand-in camera (then it is shut down after the test). */
    private var cameraConfigured = false

    @After
    fun shutDownCamera() {
        // Shutting the provider down lets a later test configure CameraX again.
        if (cameraConfigured) ProcessCameraProvider.getInstance(compose.activity).get().shutdownAsync().get()
    }

    /** Lets the main looper run while work goes on in the background, until [done] holds. */
    private fun waitFor(timeoutMs: Long, done: () -> Boolean) {
        // check runs after done(), so the condition gets one last look even when time is up; after
        // that, the loop fails with "timed out".
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // waitForIdle runs the main-thread work that background tasks post, which sleeping
            // alone would not do.
            compose.waitForIdle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(100)
        }
    }

    /** Stores an active test with a one-question answer key, as the setup route does. */
    private fun storeActiveTest() = runBlocking {
        val dao = AppDatabase.getDatabase(compose.activity).testDao()
        // Ten Physics questions, so the saved answers cover questions 1 to 10, while only question
        // 1 has a key.
        val id = dao.insertTestConfig(TestConfig(testName = "Mock 1", subjectRanges = listOf(SubjectRange("Physics", 1, 10)), isActive = true))
        dao.insertAnswerKey(listOf(AnswerKeyItem(testConfigId = id, questionNumber = 1, correctOption = "A")))
    }

    private fun openScan() {
        logIn(compose)
        // The Scan Sheet entry can lie below the visible area of home's scrolling container.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Scan Sheet"))
        compose.onNodeWithText("Scan Sheet").performClick()
    }

    private fun openScanAndPick() {
        storeActiveTest()
        openScan()
        compose.onNodeWithText("Pick Image").performClick()
        compose.waitForIdle()
        val activity = shadowOf(compose.activity)
        // The picker was started for a result, and the shadow hands back the copied file as the
        // result's data URI.
        val request = activity.nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        activity.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The picked image first shows its crop action, and the grading readiness is awaited after
        // that.
        waitFor(10_000) { compose.onAllNodes(hasText("Crop Center")).fetchSemanticsNodes().isNotEmpty() }
        waitForImageToGrade()
    }

    private fun waitForImageToGrade() {
        waitFor(10_000) {
            // Ready when exactly one Save & Map node exists and it has no Disabled property;
            // getOrElseNullable returns null for an absent key. singleOrNull gives null for zero
            // or several nodes, which keeps the wait going.
            compose.onAllNodes(hasText("Save & Map")).fetchSemanticsNodes().singleOrNull()?.let {
                it.config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.Disabled) { null } == null
            } == true
        }
    }

    /** "Save & Map" on the test sheet: what the screen says and the stored scan. */
    private fun gradeAndCheckStored() {
        compose.onNodeWithText("Configuration Missing").assertDoesNotExist()
        compose.onNodeWithText("Save & Map").performScrollTo().performClick()
        // Saving can take a long time, so up to a minute is allowed.
        waitFor(60_000) { compose.onAllNodes(hasText("Scan saved", substring = true)).fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("Scan saved: ALEX MORGAN (roll 240517)", substring = true).assertExists()
        // The answer list covers all ten configured questions, including a skipped one and an
        // invalid one.
        compose.onNodeWithText("1:A 2:C 3:B 4:D 5:skipped 6:A 7:B 8:C 9:D 10:invalid", substring = true).assertExists()
        val scan = runBlocking { AppDatabase.getDatabase(compose.activity).scanDao().getAllScans().first() }.single()
        assertEquals("ALEX MORGAN", scan.studentName)
        assertEquals("240517", scan.studentRoll)
        assertEquals("Bubble: tie", scan.reviewReason)
    }

    @Test
    fun pickedSheetIsGradedAndStored() {
        openScanAndPick()
        gradeAndCheckStored()
    }

    @OptIn(ExperimentalCameraProviderConfiguration::class)
    @Test
    fun capturedSheetIsGradedAndStored() {
        shadowOf(compose.activity.application).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS,
        )
        // configureInstance has to run before anything obtains the camera provider, so it is set
        // before the scan screen opens.
        ProcessCameraProvider.configureInstance(StandInCamera(photo).config())
        // Recorded so that @After shuts the provider down.
        cameraConfigured = true
        storeActiveTest()
        openScan()
        compose.onNodeWithText("Capture Sheet").performClick()
        waitForImageToGrade()
        // The capture was saved through MediaStore (Robolectric's own media provider) where the app puts it.
        val columns = arrayOf(MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.MediaColumns.MIME_TYPE)
        compose.activity.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            // Path and MIME type are joined with a space so that one assertion checks both.
            assertEquals("Pictures/SheetScanner image/jpeg", "${it.getString(0)} ${it.getString(1)}")
        }
        gradeAndCheckStored()
    }

    @Test
    fun cropCenterCropsThePickedImage() {
        openScanAndPick()
        compose.onNodeWithText("Crop Center").performScrollTo().performClick()
        waitFor(10_000) { ShadowToast.getTextOfLatestToast() == "Image Cropped" }

        val cropped = BitmapFactory.decodeFile(photo.path)
        // A tenth is cut from each side: width 1100 − 2·110 = 880, and height 1560 − 2·156 = 1248.
        assertEquals(1100 - 2 * 110, cropped.width)
        assertEquals(1560 - 2 * 156, cropped.height)
    }

    @Test
    fun retakeClearsThePickedImage() {
        openScanAndPick()
        compose.onNodeWithContentDescription("Retake").performClick()
        // After Retake, neither the crop nor the save can be used until a new image arrives.
        compose.onNodeWithText("Crop Center").assertIsNotEnabled()
        compose.onNodeWithText("Save & Map").assertIsNotEnabled()
    }

    @Test
    fun withoutAnActiveTestConfigurationMissingShowsAndGradingIsNotOffered() {
        openScan()
        // Polls, since the dialog does not appear at once.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Configuration Missing")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Active test or answer key not found. Please set up a test first.").assertExists()
        compose.onNodeWithText("Save & Map").assertDoesNotExist()
        compose.onNodeWithText("OK").performClick()
        compose.onNodeWithText("Configuration Missing").assertDoesNotExist()
    }
}
