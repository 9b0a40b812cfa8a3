package com.talteto.jamiasneetscanpro

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import org.robolectric.RuntimeEnvironment
import java.io.File

// Test helper: the batch worker's input folder, Documents/JamiasNEETScanPro/test_images, and the
// images put in it (copies of the test sheet, or a blank page that cannot be graded), and the screen.

fun batchFolder(): File =
    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "JamiasNEETScanPro/test_images")
        .apply { deleteRecursively(); mkdirs() }

fun File.addSheet(name: String): File = File(this, name).also { file ->
    BatchFolderTag::class.java.getResourceAsStream("/sheets/sheet_alex_morgan.png")!!.use { input -> file.outputStream().use { input.copyTo(it) } }
}

fun File.addBlankPage(name: String): File = File(this, name).also { file ->
    val page = Bitmap.createBitmap(400, 560, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
    file.outputStream().use { page.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** The graded sheets' dataset folders (OmrSheetProcessor writes one per sheet id). */
fun gradedSheetDirs(): Set<String> =
    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "JamiasNEETScanPro/dataset/sheets")
        .listFiles()?.filter { File(it, "results.json").isFile }?.map { it.name }?.toSet() ?: emptySet()

/** Logs in and opens "Batch Processing" from home, on a screen tall enough to show its scans. */
fun openBatch(compose: ComposeTestRule) {
    logIn(compose)
    RuntimeEnvironment.setQualifiers("+w411dp-h891dp")
    compose.waitForIdle()
    compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Batch Processing"))
    compose.onNodeWithText("Batch Processing").performClick()
    compose.waitForIdle()
}

private object BatchFolderTag
