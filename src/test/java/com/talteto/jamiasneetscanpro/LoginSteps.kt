package com.talteto.jamiasneetscanpro

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import unnamed.hashPin
import java.io.File

// The login stand-in's test user: client northfield001, phone 9876543210, PIN 1234.

/** Makes [root] the document store and stores the test user in it. */
fun storeTestUser(root: File) {
    System.setProperty("firestore.dir", root.path)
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
