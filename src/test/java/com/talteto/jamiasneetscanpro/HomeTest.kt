/*
 * Logs in through the login screen and works the home screen: its nav bar, a section and back
 * navigation, the exit dialog with cancel and logout, the search over stored results, and the
 * permission request. Each test gets a fresh document store with the test user and three result
 * files, and MainActivity is launched last by the compose rule.
 */
package com.talteto.jamiasneetscanpro

import android.Manifest
import android.content.Context
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.work.testing.WorkManagerTestInitHelper
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The home screen after logging in through the login stand-in: sections, routes, back, exit dialog, search. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule(order = 0)
    val reset = ComposeDispatcherResetRule()

    /** The review route opens the app's database: each test closes it, so that it does not outlive the test. */
    @get:Rule(order = 1)
    val databaseRule = AppDatabaseRule()

    @get:Rule(order = 2)
    val store = StoreFolder()

    @get:Rule(order = 3)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Runs after the rules, so the store folder exists; the files are in place before logIn
     * reaches home.
     */
    @Before
    fun storeUserAndResults() {
        storeTestUser(store.root)
        File(store.root, "test_results").mkdirs()
        result("r1", 1, "Unit Test 1", "ALEX MORGAN", "101")
        result("r2", 1, "Unit Test 1", "JORDAN BLAKE", "102")
        result("r3", 2, "Mock Test 2", "CASEY RIVERA", "201")
    }

    /**
     * Writes one result as a JSON file named by id, all with the same timestamp; two results
     * belong to test 1 and one to test 2.
     */
    private fun result(id: String, testId: Int, testName: String, name: String, roll: String) =
        File(store.root, "test_results/$id.json").writeText(
            """{"testId": $testId, "testName": "$testName", "studentName": "$name", "studentRoll": "$roll", "timestamp": 1717200000000}""",
        )

    /**
     * The back press goes through the activity's dispatcher on the UI thread, and waitForIdle lets
     * recomposition finish before the next assertion.
     */
    private fun pressBack() {
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
    }

    @Test
    fun homeShowsAfterLogin() {
        logIn(compose)
        compose.onNodeWithText("NEETScan Pro").assertExists()
        compose.onNodeWithText("Batch Processing").assertExists()
        // "Home" matches more than one node, so filterToOne(isSelectable()) picks the nav bar
        // item.
        compose.onAllNodesWithText("Home").filterToOne(isSelectable()).assertIsSelected()
        compose.onNodeWithText("Client Code").assertDoesNotExist()
    }

    @Test
    fun aSectionOpensAndBackReturnsHome() {
        // The batch screen observes WorkManager, which starts itself on a device; here its test instance.
        WorkManagerTestInitHelper.initializeTestWorkManager(compose.activity)
        logIn(compose)
        compose.onNodeWithText("Batch Processing").performClick()
        compose.onNodeWithText("NEETScan Pro").assertDoesNotExist()
        compose.onNodeWithText("Test Harness (Batch)").assertExists()
        // Review opened from inside the batch section: the first back returns to the batch screen,
        // the second returns home, and neither opens the exit dialog.
        compose.onAllNodesWithText("Review").filterToOne(isSelectable()).performClick()
        compose.onAllNodesWithText("Review").filterToOne(isSelectable()).assertIsSelected()
        pressBack()
        compose.onNodeWithText("Test Harness (Batch)").assertExists()
        pressBack()
        compose.onNodeWithText("NEETScan Pro").assertExists()
        compose.onNodeWithText("Exit App").assertDoesNotExist()
    }

    @Test
    fun backOnHomeOpensTheExitDialogAndCancelKeepsHome() {
        logIn(compose)
        // Back on home itself opens the exit dialog instead of leaving.
        pressBack()
        compose.onNodeWithText("Exit App").assertExists()
        compose.onNodeWithText("Cancel").performClick()
        compose.onNodeWithText("Exit App").assertDoesNotExist()
        compose.onNodeWithText("NEETScan Pro").assertExists()
    }

    @Test
    fun logoutReturnsToLogin() {
        logIn(compose)
        pressBack()
        compose.onNodeWithText("Logout").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Client Code").assertExists()
        val prefs = compose.activity.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE)
        // The read defaults to true, so false here means logout stored the flag as false.
        assertEquals(false, prefs.getBoolean("is_logged_in", true))
    }

    @Test
    fun searchFiltersTheSyncedResultsAndOpensOne() {
        logIn(compose)
        // The list is scrolled down to the results; onNode then needs exactly one node that
        // accepts text, the search field.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Mock Test 2"))
        compose.onNode(hasSetTextAction()).performTextInput("mock")
        compose.onNodeWithText("Mock Test 2").assertExists()
        compose.onNodeWithText("CASEY RIVERA").assertExists()
        compose.onNodeWithText("Unit Test 1").assertDoesNotExist()
        // "mock" matches "Mock Test 2" regardless of case, and the filter hides both the other
        // test's results and the home sections.
        compose.onNodeWithText("Batch Processing").assertDoesNotExist()
        compose.onNodeWithText("CASEY RIVERA").performClick()
        compose.onAllNodesWithText("Results").filterToOne(isSelectable()).assertIsSelected()
    }

    @Test
    fun homeAsksForTheCameraMediaAndNotificationPermissions() {
        logIn(compose)
        // Robolectric records the activity's last permission request; the three permissions must
        // come in one request, in this order.
        val request = shadowOf(compose.activity).lastRequestedPermission
        assertArrayEquals(
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS),
            request.requestedPermissions,
        )
    }

    @Test
    fun grantedPermissionsAreNotAskedAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS,
        )
        logIn(compose)
        compose.onNodeWithText("NEETScan Pro").assertExists()
        // With all three already granted before login, nothing is requested and the recorded
        // request stays null.
        assertNull(shadowOf(compose.activity).lastRequestedPermission)
    }
}
