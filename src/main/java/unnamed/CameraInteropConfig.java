/*
 * Holds three camera2 interop settings as an immutable value with data-class style equality,
 * hashing and text: a device state callback, a capture session listener and a maximum timeout for
 * retrying camera open. Any field may be null, and equals, hashCode and toString all handle that.
 */
package unnamed;

import androidx.camera.camera2.pipe.CameraInterop;
import androidx.camera.camera2.pipe.core.DurationNs;
import kotlin.jvm.internal.Intrinsics;
import android.hardware.camera2.CameraDevice;

public final class CameraInteropConfig {
    public final CameraDevice.StateCallback cameraDeviceStateCallback;
    public final CameraInterop.CaptureSessionListener cameraCaptureSessionListener;
    /**
     * equals compares this field as an object, but hashCode uses its raw long from getValue().
     */
    public final DurationNs cameraOpenRetryMaxTimeoutNs;

    public CameraInteropConfig(CameraDevice.StateCallback cameraDeviceStateCallback, CameraInterop.CaptureSessionListener cameraCaptureSessionListener, DurationNs cameraOpenRetryMaxTimeoutNs) {
        this.cameraDeviceStateCallback = cameraDeviceStateCallback;
        this.cameraCaptureSessionListener = cameraCaptureSessionListener;
        this.cameraOpenRetryMaxTimeoutNs = cameraOpenRetryMaxTimeoutNs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CameraInteropConfig)) return false;

        CameraInteropConfig config = (CameraInteropConfig) other;
        // Intrinsics.areEqual is null-aware, so two configs whose matching fields are both null
        // count as equal.
        return Intrinsics.areEqual(this.cameraDeviceStateCallback, config.cameraDeviceStateCallback) &&
               Intrinsics.areEqual(this.cameraCaptureSessionListener, config.cameraCaptureSessionListener) &&
               Intrinsics.areEqual(this.cameraOpenRetryMaxTimeoutNs, config.cameraOpenRetryMaxTimeoutNs);
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier fold with 0 for each null field. For example, all fields
        // null gives 0, and only the timeout set gives Long.hashCode of its value.
        int result = 0;
        result = 31 * result + (cameraDeviceStateCallback == null ? 0 : cameraDeviceStateCallback.hashCode());
        result = 31 * result + (cameraCaptureSessionListener == null ? 0 : cameraCaptureSessionListener.hashCode());
        result = 31 * result + (cameraOpenRetryMaxTimeoutNs != null ? Long.hashCode(cameraOpenRetryMaxTimeoutNs.getValue()) : 0);
        return result;
    }

    @Override
    public final String toString() {
        // Prints every field by its own toString, with null printed as "null".
        return "CameraInteropConfig(cameraDeviceStateCallback=" + cameraDeviceStateCallback +
               ", cameraCaptureSessionListener=" + cameraCaptureSessionListener +
               ", cameraOpenRetryMaxTimeoutNs=" + cameraOpenRetryMaxTimeoutNs + ")";
    }
}
