package com.talteto.jamiasneetscanpro

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import unnamed.hashPin
import org.junit.rules.TemporaryFolder
import java.io.File

// The login stand-in's test user: client northfield001, phone 9876543210, PIN 1234.

/** The document store (`firestore.dir`) of one test: a temporary folder, set before the test and cleared after it. */
class StoreFolder : TemporaryFolder() {
    override fun before() {
        super.before()
        System.setProperty("firestore.dir", root.path)
    }

    override fun after() {
        System.clearProperty("firestore.dir")
        super.after()
    }
}

/** Stores the test user in the document store at [root]. */
fun storeTestUser(root: File) {
    File(root, "clients/northfield001/users").mkdirs()
    File(root, "clients/northfield001/users/9876543210.json")
        .writeText("""{"pinHash": "${hashPin("9876543210", "1234")}"}""")
}

/** Enters the test user's client code and phone on the login screen, then [pin], and verifies. */
fun logIn(compose: ComposeTestRule, pin: String = "1234") {
    compose.onNodeWithText("Client Code").performTextInput("northfield001")
    compose.onNodeWithText("Phone Number").performTextInput("9876543210")
    compose.onNodeWithText("Login").performClick()
    compose.onNodeWithText("4-Digit PIN").performTextInput(pin)
    compose.onNodeWithText("Verify").performClick()
    compose.waitForIdle()
}
