/*
 * Wraps an Android camera2 CaptureFailure together with the RequestMetadata of its request. The
 * constructor copies the failure's reason and image-captured flag into fields, so those getters
 * return values fixed at construction, while the frame number is read from the failure on each
 * call. get returns the wrapped CaptureFailure only for exactly the CaptureFailure KClass and null
 * for any other key.
 */
package unnamed;

import androidx.camera.camera2.pipe.RequestMetadata;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import android.hardware.camera2.CaptureFailure;

public final class CaptureFailureResult implements JavaRequestFailure {
    public final RequestMetadata requestMetadata;
    public final CaptureFailure failure;
    public final int reason;
    public final boolean imageCaptured;

    public CaptureFailureResult(RequestMetadata context, CaptureFailure failure) {
        // Throws NullPointerException for a null context before any field is assigned.
        context.getClass();
        this.failure = failure;
        this.requestMetadata = context;
        failure.getFrameNumber();
        this.reason = failure.getReason();
        this.imageCaptured = failure.wasImageCaptured();
    }

    @Override
    public final int getReason() {
        return this.reason;
    }

    @Override
    public final boolean wasImageCaptured() {
        return this.imageCaptured;
    }

    @Override
    public final Object get(KClass captureKey) {
        if (captureKey.equals(Reflection.getOrCreateKotlinClass(android.hardware.camera2.CaptureFailure.class))) {
            return this.failure;
        }
        return null;
    }

    @Override
    public final RequestMetadata getRequestMetadata() {
        return this.requestMetadata;
    }

    @Override
    public final long getFrameNumberValue() {
        return this.failure.getFrameNumber();
    }
}
