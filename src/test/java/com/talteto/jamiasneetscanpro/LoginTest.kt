package com.talteto.jamiasneetscanpro

import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.hashPin
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule(order = 0)
    val reset = ComposeDispatcherResetRule()

    @get:Rule(order = 1)
    val store = TemporaryFolder()

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    @Before
    fun storeUser() {
        System.setProperty("firestore.dir", store.root.path)
        File(store.root, "clients/northfield001/users").mkdirs()
        File(store.root, "clients/northfield001/users/9876543210.json")
            .writeText("""{"pinHash": "${hashPin("9876543210", "1234")}"}""")
    }

    @After
    fun clearStore() {
        System.clearProperty("firestore.dir")
    }

    private fun prefs() = compose.activity.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE)

    @Test
    fun startsOnTheLoginScreen() {
        compose.onNodeWithText("Client Code").assertExists()
        compose.onNodeWithText("Phone Number").assertExists()
        compose.onNodeWithText("4-Digit PIN").assertDoesNotExist()
    }

    @Test
    fun storedUserLogsInAndTheLoginIsSaved() {
        compose.onNodeWithText("Client Code").performTextInput("northfield001")
        compose.onNodeWithText("Phone Number").performTextInput("9876543210")
        compose.onNodeWithText("Login").performClick()
        compose.onNodeWithText("4-Digit PIN").performTextInput("1234")
        compose.onNodeWithText("Verify").performClick()
        compose.waitForIdle()
        assertEquals(true, prefs().getBoolean("is_logged_in", false))
        assertEquals("northfield001", prefs().getString("client_id", null))
        assertEquals("9876543210", prefs().getString("user_phone", null))
        compose.onNodeWithText("Client Code").assertDoesNotExist()
    }

    @Test
    fun wrongPinIsRefused() {
        compose.onNodeWithText("Client Code").performTextInput("northfield001")
        compose.onNodeWithText("Phone Number").performTextInput("9876543210")
        compose.onNodeWithText("Login").performClick()
        compose.onNodeWithText("4-Digit PIN").performTextInput("9999")
        compose.onNodeWithText("Verify").performClick()
        compose.waitForIdle()
        compose.onAllNodesWithText("Incorrect PIN").onFirst().assertExists()
        compose.onNodeWithText("4-Digit PIN").assertExists()
        assertFalse(prefs().getBoolean("is_logged_in", false))
    }
}
