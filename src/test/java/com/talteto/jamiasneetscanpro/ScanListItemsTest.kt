/*
 * Composes the app's lowered list and card functions directly in a bare compose rule, with no
 * MainActivity. Each returned object is invoked by hand with the current composer and a changed
 * mask of 0, inside a LazyColumn item or a Column. A tap writes the scan into the MutableState
 * that was passed in.
 */
package com.talteto.jamiasneetscanpro

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.talteto.jamiasneetscanpro.data.ScanEntity
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ScanCardContent
import unnamed.ScanListItems
import java.text.SimpleDateFormat
import java.util.Locale

/** The lowered scan list items (ScanListItems) and card bodies (ScanCardContent) as a LazyColumn runs them. */
@RunWith(RobolectricTestRunner::class)
class ScanListItemsTest {
    @get:Rule(order = 0)
    val reset = ComposeDispatcherResetRule()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private val scan = ScanEntity(
        imagePath = "IMG_01.jpg", studentName = "ASHA VERMA", studentRoll = "101", needsReview = true,
        reviewReason = "Bubble: Multiple marks", timestamp = 1_717_200_000_000,
    )

    /**
     * Kind 0 gives the card that shows the reason and time, and kind 1 the tinted card. The tests
     * check that a tap on either one writes the scan into the given selection.
     */
    private fun showList(kind: Int, selection: androidx.compose.runtime.MutableState<Any?>) = compose.setContent {
        MaterialTheme {
            val item = ScanListItems(listOf(scan), selection, kind)
            // One item for the one-scan list. The item lambda receives the LazyItemScope as its
            // receiver, along with the index.
            LazyColumn { items(1) { index -> item.invoke(this, index, currentComposer, 0) } }
        }
    }

    @Test
    fun aFlaggedScansCardShowsWhyAndWhenAndATapSelectsIt() {
        val selection = mutableStateOf<Any?>(null)
        showList(0, selection)
        // The expected text uses the same pattern, default locale and time zone, so it matches
        // wherever the test runs.
        val time = SimpleDateFormat("MMM dd, HH:mm", Locale.getDefault()).format(scan.timestamp)
        compose.onNodeWithText("Reason: Bubble: Multiple marks").assertExists()
        compose.onNodeWithText("Time: $time").assertExists()
        assertNull(selection.value)
        compose.onNodeWithText("ASHA VERMA").performClick()
        // assertSame requires the state to hold the very scan object from the list.
        assertSame(scan, selection.value)
    }

    @Test
    fun theTintedCardSelectsItsScanToo() {
        val selection = mutableStateOf<Any?>(null)
        showList(1, selection)
        compose.onNodeWithText("ASHA VERMA").performClick()
        assertSame(scan, selection.value)
    }

    @Test
    fun aResultCardShowsNameRollAndScoreOutOf720ByDefault() {
        compose.setContent {
            MaterialTheme {
                Column {
                    ScanCardContent("Results", 0).invoke(this, currentComposer, 0)
                    // The map has no maxScore, so the score is shown out of 720.
                    ScanCardContent(mapOf("studentName" to "ASHA VERMA", "studentRoll" to "101", "overallScore" to 650), 1)
                        .invoke(this, currentComposer, 0)
                }
            }
        }
        compose.onNodeWithText("Results").assertExists()
        compose.onNodeWithText("ASHA VERMA").assertExists()
        compose.onNodeWithText("Roll: 101").assertExists()
        compose.onNodeWithText("650 / 720").assertExists()
    }
}
