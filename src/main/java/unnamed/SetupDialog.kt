package unnamed

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The file types the import offers: CSV, XLS and XLSX. */
private val keyFileTypes = arrayOf(
    "text/csv",
    "text/comma-separated-values",
    "application/vnd.ms-excel",
    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
)

// The dialog's button labels (ToolbarButtonHandler): "Import" (24), "Save" (25), "Cancel" (23).
private val dialogLabels = listOf(24, 25, 23).associateWith { composableLambdaInstance(-1716254000 + it, false, ToolbarButtonHandler(it)) }

private fun dialogLabel(index: Int): @Composable RowScope.() -> Unit = { dialogLabels.getValue(index)(this, currentComposer, 0) }

/**
 * The answer-key dialog of the setup screen. The key is typed as one letter (A-D) per question,
 * in question order ("-" leaves a question without an answer), or imported from a CSV, XLS or
 * XLSX file (ExcelAnswerImporter mode 1), which replaces it. Save hands the key to [onApply];
 * [onMessage] reports the import.
 */
@Composable
fun SetupDialog(
    onDismiss: () -> Unit,
    onApply: (Map<Int, String>) -> Unit,
    answerMap: Map<Int, String>,
    onMessage: (Boolean, String) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val key = remember { mutableStateMapOf<Int, String>().apply { putAll(answerMap) } }
    var typed by remember { mutableStateOf(keyText(key)) }
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        if (uri != null) {
            scope.launch {
                try {
                    val imported = importAnswerKey(context, uri)
                    if (imported == null) {
                        onMessage(false, "Could not open the file.")
                    } else {
                        key.clear()
                        key.putAll(imported.first)
                        typed = keyText(key)
                        onMessage(true, "Imported ${imported.second} answers.")
                    }
                } catch (e: Exception) {
                    onMessage(false, e.message ?: e.toString())
                }
            }
        }
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton({ onApply(key.toMap()) }, content = dialogLabel(25)) },
        dismissButton = { TextButton(onDismiss, content = dialogLabel(23)) },
        title = { Text("Answer Key") },
        text = {
            Column {
                OutlinedTextField(
                    typed,
                    {
                        typed = it
                        key.clear()
                        key.putAll(parseKey(it))
                    },
                    Modifier.fillMaxWidth(),
                    label = { Text("Answers (A-D, one per question)") },
                    placeholder = { Text("e.g. ABCDA...") },
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters),
                )
                Text("${key.size} answers set", Modifier.padding(vertical = 8.dp))
                OutlinedButton({ picker.launch(keyFileTypes) }, content = dialogLabel(24))
            }
        },
    )
}

/** The key as typed: one letter per question from 1 to the highest, "-" where a question has none. */
fun keyText(key: Map<Int, String>): String = (1..(key.keys.maxOrNull() ?: 0)).joinToString("") { key[it] ?: "-" }

/** The key a typed text gives: its n-th letter (spaces and commas left out) answers question n; letters other than A-D answer none. */
fun parseKey(text: String): Map<Int, String> =
    text.filter { !it.isWhitespace() && it != ',' }.uppercase()
        .mapIndexedNotNull { index, letter -> if (letter in 'A'..'D') index + 1 to letter.toString() else null }
        .toMap()

/**
 * Reads the answer key of the file at [uri] with ExcelAnswerImporter mode 1: the key and the
 * number of rows accepted, or null when the file cannot be opened. The importer's failures
 * (unsupported file, unreadable workbook) are thrown.
 */
suspend fun importAnswerKey(context: Context, uri: Uri): Pair<Map<Int, String>, Int>? {
    val answers = HashMap<Int, String>()
    val counter = ProcessedCounter()
    val resolver = context.contentResolver
    val name = runCatching {
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { if (it.moveToFirst()) it.getString(0) else null }
    }.getOrNull() ?: uri.lastPathSegment ?: ""
    @Suppress("UNCHECKED_CAST")
    val import = ExcelAnswerImporter(context, uri, name, resolver.getType(uri) ?: "", answers, counter, null) as suspend CoroutineScope.() -> Any?
    return if (withContext(Dispatchers.IO, import) == null) null else answers to counter.count
}
