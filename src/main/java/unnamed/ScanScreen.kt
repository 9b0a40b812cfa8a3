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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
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

/**
 * The "scan" route: the camera preview and "Capture" (CoroutineTask kind 0 binds preview and
 * capture, SaveImageTask kind 0 saves the capture) when the camera may be used, "Pick Image"
 * (CoroutineBlock case 3), "Crop Center" (case 4), and "Grade Sheet": OmrSheetProcessor grades the
 * image and CoroutineBlock case 2 stores the scan.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ScanScreen(cameraAllowed: Boolean) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    val capturedImages = remember { mutableStateOf<List<Uri>>(emptyList()) }
    val image = remember { mutableStateOf<Bitmap?>(null) }
    val imageUri = remember { mutableStateOf<Any?>(null) }
    val status = remember { mutableStateOf<String?>(null) }
    // A new capture becomes the image to grade.
    LaunchedEffect(capturedImages.value) { capturedImages.value.lastOrNull()?.let { imageUri.value = it } }
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) scope.launch(Dispatchers.Main, block = CoroutineBlock(uri, context, image, imageUri, null, 3) as suspend CoroutineScope.() -> Unit)
    }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (cameraAllowed) {
            val imageCapture = remember { ImageCapture.Builder().build() }
            val previewView = remember { PreviewView(context) }
            LaunchedEffect(previewView) {
                (CoroutineTask(ProcessCameraProvider.getInstance(context), lifecycleOwner, imageCapture, previewView, null, 0)
                    as suspend CoroutineScope.() -> Unit)(this)
            }
            AndroidView({ previewView }, Modifier.fillMaxWidth().height(320.dp))
            Button(
                { SaveImageTask(context, imageCapture, ContextCompat.getMainExecutor(context), scope, capturedImages, image, 0).invoke() },
                Modifier.fillMaxWidth(),
            ) { Text("Capture") }
        } else {
            Text("Camera permission is needed to capture; pick an image instead.")
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton({ picker.launch("image/*") }) { Text("Pick Image") }
            val bitmap = image.value
            OutlinedButton(
                { if (bitmap != null) scope.launch(Dispatchers.Main, block = CoroutineBlock(context, bitmap, image, imageUri, null, 4) as suspend CoroutineScope.() -> Unit) },
                enabled = bitmap != null,
            ) { Text("Crop Center") }
        }
        image.value?.let { Image(it.asImageBitmap(), "Sheet", Modifier.fillMaxWidth().height(320.dp)) }
        Button(
            { scope.launch(Dispatchers.Main) { status.value = gradeAndStore(context, imageUri.value as Uri) } },
            Modifier.fillMaxWidth(),
            enabled = imageUri.value != null,
        ) { Text("Grade Sheet") }
        status.value?.let { Text(it, style = MaterialTheme.typography.bodyLarge) }
    }
}

/** Copies the image at [uri] to a file, grades it off the main thread and stores the scan; says what came out. */
private suspend fun gradeAndStore(context: Context, uri: Uri): String {
    val file = File(context.filesDir, "scans/scan_${System.currentTimeMillis()}.jpg")
    val result = withContext(Dispatchers.Default) {
        file.parentFile?.mkdirs()
        context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        OmrSheetProcessor(context).processSheet(file.path, file.nameWithoutExtension)
    }
    return when (result) {
        is ProcessingSuccess -> {
            withContext(Dispatchers.IO) {
                (CoroutineBlock(file, Gson(), result, AppDatabase.getDatabase(context), null, 2) as suspend CoroutineScope.() -> Unit)(this)
            }
            val answers = result.answers.joinToString(" ") { (it as QuestionResult).run { "$questionNumber:$selectedOption" } }
            "Scan saved: ${result.studentInfo?.matchedName ?: result.studentInfo?.rawName ?: "unknown student"}" +
                " (roll ${result.studentInfo?.rawRoll ?: "?"})\n$answers"
        }
        is ProcessFailure -> "Could not grade the sheet: ${result.reason}"
        else -> "Could not grade the sheet"
    }
}
