package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * What the camera screen does with a saved capture (SaveImageTask kind 0; kind 0 is the only kind
 * built): decodes the image on IO, shows it as the uncropped bitmap and adds its Uri to the captures.
 */
class SaveImageBlock(
    private val scope: CoroutineScope,
    private val context: Context,
    private val capturedImages: MutableState<List<Uri>>,
    private val uncroppedBitmap: MutableState<Bitmap?>,
    val kind: Int,
) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        scope.launch {
            val bitmap = withContext(Dispatchers.IO) {
                context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            }
            uncroppedBitmap.value = bitmap
            capturedImages.value = capturedImages.value + uri
        }
    }
}
