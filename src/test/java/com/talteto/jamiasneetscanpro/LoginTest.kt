/*
 * Checks MainActivity's login under Robolectric: the first screen, a login that is kept in the
 * "auth_prefs" shared preferences, and a refused PIN. The rule orders nest the dispatcher reset
 * outermost and the compose rule innermost, so the store folder exists before the activity starts.
 */
package com.talteto.jamiasneetscanpro

import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule(order = 0)
    val reset = ComposeDispatcherResetRule()

    @get:Rule(order = 1)
    val store = StoreFolder()

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    @Before
    fun storeUser() {
        storeTestUser(store.root)
    }

    private fun prefs() = compose.activity.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE)

    @Test
    fun startsOnTheLoginScreen() {
        compose.onNodeWithText("Client Code").assertExists()
        compose.onNodeWithText("Phone Number").assertExists()
        // The PIN field is not on the first step; the wrong-PIN test finds it once the login has
        // moved on.
        compose.onNodeWithText("4-Digit PIN").assertDoesNotExist()
    }

    @Test
    fun storedUserLogsInAndTheLoginIsSaved() {
        logIn(compose)
        assertEquals(true, prefs().getBoolean("is_logged_in", false))
        assertEquals("northfield001", prefs().getString("client_id", null))
        assertEquals("9876543210", prefs().getString("user_phone", null))
        compose.onNodeWithText("Client Code").assertDoesNotExist()
    }

    @Test
    fun wrongPinIsRefused() {
        logIn(compose, pin = "9999")
        // The message can match more than one node, so the first match is taken.
        compose.onAllNodesWithText("Incorrect PIN").onFirst().assertExists()
        compose.onNodeWithText("4-Digit PIN").assertExists()
        assertFalse(prefs().getBoolean("is_logged_in", false))
    }
}
