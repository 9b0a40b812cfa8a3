/*
 * Builds the sheet-scanning screen and its grading path. ScanScreen keeps remembered states:
 * captures, picks and crops feed image and imageUri, and the grade button passes imageUri to
 * gradeAndStore, whose returned text becomes status. A one-time load fills activeTest, answerKey
 * and loading, which decide whether grading or the guard dialog shows. gradeAndStore copies the
 * image to a timestamped file, grades it on the Default dispatcher and stores a success on IO.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.ImageCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.gson.Gson
import com.talteto.jamiasneetscanpro.data.AppDatabase
import com.talteto.jamiasneetscanpro.vision.QuestionResult
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The scan screen's labels: ToolbarButtonHandler 0 "Capture Sheet", 1 "Crop Center", 2 "Save & Map",
// 10 "OK"; ComposeLambdaDispatcher 3 the "Retake" icon, 23 and 24 the "Configuration Missing" guard.
private val scanLabels = listOf(0, 1, 2, 10).associateWith { composableLambdaInstance(-1305400000 + it, false, ToolbarButtonHandler(it)) }
/**
 * Each lambda's key is its base plus its index, for example slot 23 gets -1305400077, so no key
 * repeats across the two maps.
 */
private val scanSlots = listOf(3, 23, 24).associateWith { composableLambdaInstance(-1305400100 + it, false, ComposeLambdaDispatcher(it)) }

/**
 * getValue throws NoSuchElementException for any index other than 0, 1, 2 or 10; slot below allows
 * only 3, 23 and 24.
 */
private fun label(index: Int): @Composable RowScope.() -> Unit = { scanLabels.getValue(index).invoke(this, currentComposer, 0) }

private fun slot(index: Int): @Composable () -> Unit = { scanSlots.getValue(index)(currentComposer, 0) }

/**
 * The "scan" route: the camera preview and "Capture Sheet" (CoroutineTask kind 0 binds preview and
 * capture, SaveImageTask kind 0 saves the capture) when the camera may be used, "Pick Image"
 * (CoroutineBlock case 3), "Crop Center" (case 4), the "Retake" icon (clears the image), and
 * "Save & Map": OmrSheetProcessor grades the image and CoroutineBlock case 2 stores the scan.
 * SuspendTask kind 3 loads the active test and its answer key; without them "Configuration
 * Missing" shows and grading is not offered.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ScanScreen(cameraAllowed: Boolean) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    val capturedImages = remember { mutableStateOf<List<Uri>>(emptyList()) }
    val image = remember { mutableStateOf<Bitmap?>(null) }
    // imageUri is typed Any?, but the grade button casts it to Uri, so only a Uri or null may be
    // stored here.
    val imageUri = remember { mutableStateOf<Any?>(null) }
    val status = remember { mutableStateOf<String?>(null) }
    val activeTest = remember { mutableStateOf<Any?>(null) }
    val answerKey = remember { mutableStateOf<Any?>(null) }
    // Only the exact value false counts as loaded, so true or null keeps both the grade button and
    // the guard dialog hidden.
    val loading = remember { mutableStateOf<Any?>(true) }
    // Only ever set to true, so once dismissed the guard stays hidden while this screen remains
    // composed.
    val guardDismissed = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        (SuspendTask(AppDatabase.getDatabase(context), activeTest, answerKey, loading, null) as suspend CoroutineScope.() -> Unit)(this)
    }
    // A null key and an empty map both fail, because isNullOrEmpty treats null as empty.
    val configured = loading.value == false && activeTest.value != null && !(answerKey.value as? Map<*, *>).isNullOrEmpty()
    // A new capture becomes the image to grade.
    LaunchedEffect(capturedImages.value) { capturedImages.value.lastOrNull()?.let { imageUri.value = it } }
    // The picker hands back null when the user backs out, and only a real Uri starts
    // CoroutineBlock case 3.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) scope.launch(Dispatchers.Main, block = CoroutineBlock(uri, context, image, imageUri, null, 3) as suspend CoroutineScope.() -> Unit)
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (cameraAllowed) {
            // Remembered so that the camera binding and the capture button share the same capture
            // and preview instances across recompositions.
            val imageCapture = remember { ImageCapture.Builder().build() }
            val previewView = remember { PreviewView(context) }
            LaunchedEffect(previewView) {
                (CoroutineTask(ProcessCameraProvider.getInstance(context), lifecycleOwner, imageCapture, previewView, null, 0)
                    as suspend CoroutineScope.() -> Unit)(this)
            }
            AndroidView({ previewView }, Modifier.fillMaxWidth().height(320.dp))
            // Each tap builds a fresh SaveImageTask, giving it the main-thread executor, the
            // screen scope, and the capturedImages and image states.
            Button(
                { SaveImageTask(context, imageCapture, ContextCompat.getMainExecutor(context), scope, capturedImages, image, 0).invoke() },
                Modifier.fillMaxWidth(),
                content = label(0),
            )
        } else {
            Text("Camera permission is needed to capture; pick an image instead.")
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton({ picker.launch("image/*") }) { Text("Pick Image") }
            // The local copy lets the crop click pass the bitmap as non-null; enabled already
            // blocks the click while it is null.
            val bitmap = image.value
            OutlinedButton(
                { if (bitmap != null) scope.launch(Dispatchers.Main, block = CoroutineBlock(context, bitmap, image, imageUri, null, 4) as suspend CoroutineScope.() -> Unit) },
                enabled = bitmap != null,
                content = label(1),
            )
            // Retake clears the image, its Uri and the status text together, so no old result
            // stays on screen. It is disabled until an image Uri exists.
            IconButton({ image.value = null; imageUri.value = null; status.value = null }, enabled = imageUri.value != null, content = slot(3))
        }
        image.value?.let { Image(it.asImageBitmap(), "Sheet", Modifier.fillMaxWidth().height(320.dp)) }
        if (configured) {
            // Disabling the button while imageUri is null keeps the Uri cast from ever seeing
            // null.
            Button(
                { scope.launch(Dispatchers.Main) { status.value = gradeAndStore(context, imageUri.value as Uri) } },
                Modifier.fillMaxWidth(),
                enabled = imageUri.value != null,
                content = label(2),
            )
        }
        status.value?.let { Text(it, style = MaterialTheme.typography.bodyLarge) }
    }
    // The dialog shows, for example, when a test loads with an empty key map, and never while
    // loading is still true.
    if (loading.value == false && !configured && !guardDismissed.value) {
        AlertDialog(
            onDismissRequest = { guardDismissed.value = true },
            confirmButton = { DialogButton({ guardDismissed.value = true }, label(10)) },
            title = slot(23),
            text = slot(24),
        )
    }
}

/** Copies the image at [uri] to a file, grades it off the main thread and stores the scan; says what came out. */
private suspend fun gradeAndStore(context: Context, uri: Uri): String {
    // processSheet receives this path, and the file name without .jpg (scan_ followed by the
    // milliseconds) serves as the sheet's name.
    val file = File(context.filesDir, "scans/scan_${System.currentTimeMillis()}.jpg")
    // Both the copy and the grading run off the main thread, which the button launched on.
    val result = withContext(Dispatchers.Default) {
        file.parentFile?.mkdirs()
        // If openInputStream yields null, the copy is skipped but grading still runs on the path.
        context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        OmrSheetProcessor(context).processSheet(file.path, file.nameWithoutExtension)
    }
    return when (result) {
        is ProcessingSuccess -> {
            // The storing block finishes before the message is built, so the saved text appears
            // only after the write.
            withContext(Dispatchers.IO) {
                (CoroutineBlock(file, Gson(), result, AppDatabase.getDatabase(context), null, 2) as suspend CoroutineScope.() -> Unit)(this)
            }
            // Answers read as number:option pairs, such as 1:A 2:C. The student's name falls back
            // from the matched name to the raw name to "unknown student", and the roll falls back
            // to "?".
            val answers = result.answers.joinToString(" ") { (it as QuestionResult).run { "$questionNumber:$selectedOption" } }
            "Scan saved: ${result.studentInfo?.matchedName ?: result.studentInfo?.rawName ?: "unknown student"}" +
                " (roll ${result.studentInfo?.rawRoll ?: "?"})\n$answers"
        }
        is ProcessFailure -> "Could not grade the sheet: ${result.reason}"
        else -> "Could not grade the sheet"
    }
}
