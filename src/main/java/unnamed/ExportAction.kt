/*
 * Builds a results export from the current list and hands it to a share chooser. invoke picks the
 * format by mode, writes the file, wraps it in a content URI and starts the chooser. listText and
 * writePdf both read each row through scores and percent, so the text and the PDF show the same
 * numbers. Any failure, from making the folder to launching the chooser, ends in a log entry and a
 * toast rather than a crash.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.os.Environment
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import java.io.File
import java.util.Locale

/**
 * The synced-results bar's exports (TestResultScreens.showSyncedResults): the whole result list of
 * [testName], mode 0 as text ("📱", the list as a message, also saved as Results_<test>.txt), mode 1
 * as a PDF ("📄", Results_<test>.pdf, A4 pages). The file goes to the reports folder beside the
 * score cards (Documents/ScoreLensSuite/Reports) and is shared through the FileProvider.
 */
class ExportAction(
    private val context: Context,
    private val testName: String,
    private val results: MutableState<List<Map<String, Any?>>>,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        // Reads the state once, so the whole export works from one snapshot of the list.
        val rows = results.value
        // An empty list stops here, before any folder or file is made.
        if (rows.isEmpty()) {
            Toast.makeText(context, "No results to export", Toast.LENGTH_SHORT).show()
            return
        }
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "ScoreLensSuite/Reports")
        // Every character outside ASCII letters and digits becomes an underscore, so a test named
        // "Mock Test-1" gives Results_Mock_Test_1.
        val base = "Results_" + testName.replace(Regex("[^a-zA-Z0-9]"), "_")
        try {
            dir.mkdirs()
            val share = Intent(Intent.ACTION_SEND)
            // Mode 0 gives text, and any other value falls through to the PDF branch.
            val file = if (mode == 0) {
                val text = listText(rows)
                share.type = "text/plain"
                share.putExtra(Intent.EXTRA_TEXT, text)
                File(dir, "$base.txt").apply { writeText(text) }
            } else {
                share.type = "application/pdf"
                File(dir, "$base.pdf").also { writePdf(rows, it) }
            }
            // The authority must match the FileProvider the app declares, or getUriForFile throws
            // and the catch below handles it.
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            share.putExtra(Intent.EXTRA_STREAM, uri)
            // Without this grant the receiving app cannot open the content URI.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(Intent.createChooser(share, "Export Results"))
        } catch (e: Exception) {
            Log.e("ExportAction", "Export failed", e)
            Toast.makeText(context, "Export failed: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /** One line per student: name, roll, score of the maximum and percentage. */
    private fun listText(rows: List<Map<String, Any?>>) = buildString {
        append("*Test Results: ").append(testName).append("*\n")
        append("Students: ").append(rows.size).append("\n\n")
        rows.forEachIndexed { index, row ->
            val (score, max) = scores(row)
            append(index + 1).append(". ").append(row["studentName"] ?: "Unknown")
            append(" (Roll ").append(row["studentRoll"] ?: "N/A").append("): ")
            append(score).append(" / ").append(max).append(" (").append(percent(score, max)).append("%)\n")
        }
    }

    /** A table of the students on A4 pages (595 x 842 points), as many pages as the rows need. */
    private fun writePdf(rows: List<Map<String, Any?>>, file: File) {
        val document = PdfDocument()
        try {
            val paint = Paint()
            var pageNumber = 0
            var page: PdfDocument.Page? = null
            var y = 0f
            rows.forEachIndexed { index, row ->
                if (page == null || y > 800f) {
                    page?.let { document.finishPage(it) }
                    // The pre-increment numbers the pages from 1.
                    page = document.startPage(PdfDocument.PageInfo.Builder(595, 842, ++pageNumber).create())
                    val canvas = page!!.canvas
                    paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                    paint.textSize = 18f
                    canvas.drawText("Test Results: $testName", 40f, 50f, paint)
                    paint.textSize = 12f
                    listOf("#" to 40f, "Name" to 70f, "Roll" to 300f, "Score" to 400f, "%" to 500f).forEach { (title, x) ->
                        canvas.drawText(title, x, 85f, paint)
                    }
                    // The header is bold, and resetting the typeface keeps the row text regular.
                    paint.typeface = Typeface.DEFAULT
                    y = 110f
                }
                val (score, max) = scores(row)
                val canvas = page!!.canvas
                canvas.drawText((index + 1).toString(), 40f, y, paint)
                canvas.drawText((row["studentName"] ?: "Unknown").toString(), 70f, y, paint)
                canvas.drawText((row["studentRoll"] ?: "N/A").toString(), 300f, y, paint)
                canvas.drawText("$score / $max", 400f, y, paint)
                canvas.drawText(percent(score, max), 500f, y, paint)
                y += 20f
            }
            page?.let { document.finishPage(it) }
            // The document is written only after its last page is finished.
            file.outputStream().use { document.writeTo(it) }
        } finally {
            // Closing in finally releases the document even when drawing or writing throws.
            document.close()
        }
    }

    /** The score and maximum as the score card reads them: whole numbers, else 0 and 720. */
    private fun scores(row: Map<String, Any?>): Pair<Int, Int> =
        (row["overallScore"]?.toString()?.toIntOrNull() ?: 0) to (row["maxScore"]?.toString()?.toIntOrNull() ?: 720)

    /**
     * A maximum of 0 or less gives 0 instead of dividing by zero; 540 of 720 gives 75.00, with the
     * default locale's decimal separator.
     */
    private fun percent(score: Int, max: Int) =
        String.format(Locale.getDefault(), "%.2f", if (max > 0) score.toFloat() / max * 100f else 0f)
}
