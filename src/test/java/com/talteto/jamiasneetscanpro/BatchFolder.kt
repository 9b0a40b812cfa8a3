package com.talteto.jamiasneetscanpro

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import java.io.File

// Test helper: the batch worker's input folder, Documents/JamiasNEETScanPro/test_images, and the
// images put in it (copies of the test sheet, or a blank page that cannot be graded).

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

private object BatchFolderTag
