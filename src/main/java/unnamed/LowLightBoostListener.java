/*
 * Capture-result listener that passes the camera's low-light boost state on to its controller.
 */
package unnamed;

import android.hardware.camera2.CaptureResult;
import android.os.Build;

public final class LowLightBoostListener implements CaptureResultListener {
    public final LowLightBoostController owner;

    public LowLightBoostListener(LowLightBoostController controller) {
        this.owner = controller;
    }

    @Override
    public final void onCaptureCompleted(CaptureRequestInfo session, long timestamp, CaptureResultData result) {
        LowLightBoostController controller = this.owner;
        // Does nothing below API level 35, where this result key does not exist, or when the
        // controller has no callback or is disabled.
        if (Build.VERSION.SDK_INT < 35 || controller.callback == null || !controller.enabled) {
            return;
        }
        CaptureResult.Key<Integer> key = CaptureResult.CONTROL_LOW_LIGHT_BOOST_STATE;
        Integer num = (Integer) result.metadata.result.get(key);
        if (num != null) {
            // A state of 1 maps to 1 and every other reported state maps to 0; a missing value
            // leaves the controller untouched.
            controller.applyBoost(controller.target, num.intValue() == 1 ? 1 : 0);
        }
    }
}
