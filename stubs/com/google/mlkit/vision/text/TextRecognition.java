// Stand-in for the entry point of ML Kit text recognition (com.google.mlkit:text-recognition):
// ML Kit's recognizer is Android native code, which cannot run off a device, so getClient hands
// back a recognizer that reads the bitmap with Debian's tesseract-ocr (the `tesseract` command).
// The rest of ML Kit (InputImage, Text, TextRecognizer, Tasks) is the real library.
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.Image;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.interfaces.Detector;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

public class TextRecognition {
    private TextRecognition() {}

    /**
     * The options are ignored, so every script gets the same recognizer, where ML Kit picks the
     * model for the options' script.
     */
    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return new TesseractRecognizer();
    }

    /** Runs `tesseract IMAGE stdout --psm 6` on the bitmap and hands back its text as one Text. */
    static final class TesseractRecognizer implements TextRecognizer {
        @Override
        public Task<Text> process(InputImage image) {
            Bitmap bitmap = image.getBitmapInternal();
            // Only bitmap input is read here; every other kind of input fails, while ML Kit
            // accepts them all.
            if (bitmap == null) {
                return Tasks.forException(new IllegalArgumentException("the stand-in reads bitmap input only"));
            }
            return process(bitmap, image.getRotationDegrees());
        }

        @Override
        public Task<Text> process(Bitmap bitmap, int rotationDegrees) {
            File png = null;
            try {
                if (rotationDegrees != 0) {
                    Matrix m = new Matrix();
                    m.postRotate(rotationDegrees);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                }
                png = File.createTempFile("ocr", ".png");
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                Process p = new ProcessBuilder("tesseract", png.getPath(), "stdout", "--psm", "6")
                        .redirectError(ProcessBuilder.Redirect.DISCARD).start();
                String text = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
                if (p.waitFor() != 0) {
                    return Tasks.forException(new IllegalStateException("tesseract failed"));
                }
                // The Text carries no blocks, so getTextBlocks is empty, where ML Kit fills it
                // with blocks, lines and their boxes; only getText holds the reading.
                return Tasks.forResult(new Text(text, Collections.emptyList()));
            } catch (Exception e) {
                return Tasks.forException(e);
            } finally {
                if (png != null) png.delete();
            }
        }

        @Override
        public Task<Text> process(MlImage image) {
            return Tasks.forException(new UnsupportedOperationException("MlImage input"));
        }

        @Override
        public Task<Text> process(Image image, int rotationDegrees) {
            return Tasks.forException(new UnsupportedOperationException("Image input"));
        }

        @Override
        public Task<Text> process(Image image, int rotationDegrees, Matrix matrix) {
            return Tasks.forException(new UnsupportedOperationException("Image input"));
        }

        @Override
        public Task<Text> process(ByteBuffer buffer, int width, int height, int rotationDegrees, int format) {
            return Tasks.forException(new UnsupportedOperationException("ByteBuffer input"));
        }

        @Override
        public int getDetectorType() {
            return Detector.TYPE_TEXT_RECOGNITION;
        }

        @Override
        public Feature[] getOptionalFeatures() {
            return new Feature[0];
        }

        @Override
        public void close() {
        }
    }
}
