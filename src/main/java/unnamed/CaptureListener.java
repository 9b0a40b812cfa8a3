package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import kotlin.jvm.functions.Function1;

/**
 * The camera screen's CameraX save callback (SaveImageTask kind 0 builds it with kind 16): hands the
 * Uri of the saved capture to onSaved, or shows why the capture failed.
 */
public final class CaptureListener implements ImageCapture.OnImageSavedCallback {
    public final int kind;
    private final Context context;
    private final Function1 onSaved;

    public CaptureListener(int kind, Context context, Function1 onSaved) {
        this.kind = kind;
        this.context = context;
        this.onSaved = onSaved;
    }

    @Override
    public void onImageSaved(ImageCapture.OutputFileResults results) {
        Uri uri = results.getSavedUri();
        if (uri != null) {
            onSaved.invoke(uri);
        }
    }

    @Override
    public void onError(ImageCaptureException exception) {
        Log.e("CameraCapture", "Photo capture failed", exception);
        Toast.makeText(context, "Capture failed: " + exception.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
