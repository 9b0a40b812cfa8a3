/*
 * Camera feature that reads focus and metering limits from cached camera properties when it is
 * built, keeps the camera handle it is attached to, and cancels focus and metering on reset. reset
 * can only send a cancel after attachCamera has stored a handle; otherwise it just fails its
 * completer. A later reset fails the completer of the previous one before replacing it, so only
 * one cancel is pending at a time. processResults walks the given use cases and reads the
 * resolution of the sized ones.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Rational;
import android.util.Size;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public final class FocusMeteringController implements CameraFeature, ResettableFeature {
    public final CameraInfoHolder cameraInfo;
    public final ControlState control;
    public CameraHandle camera;
    public ResultCompleter cancelCompleter;

    public FocusMeteringController(CameraInfoHolder info, CameraThread thread, ControlState controlState, CameraQuirks quirks, CameraScheduler scheduler) {
        this.cameraInfo = Objects.requireNonNull(info);
        this.control = Objects.requireNonNull(controlState);
        Objects.requireNonNull(quirks);
        // properties must be a CachedCameraProperties; any other implementation throws
        // ClassCastException at this cast.
        CameraProperties properties = info.properties;
        CachedCameraProperties cached = (CachedCameraProperties) properties;
        // Region counts fall back to 0 when the camera does not report them
        Object afRegions = cached.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
        Integer maxAfRegions = (Integer) (afRegions == null ? 0 : afRegions);
        Object aeRegions = cached.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
        Integer maxAeRegions = (Integer) (aeRegions == null ? 0 : aeRegions);
        Object awbRegions = cached.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
        Integer maxAwbRegions = (Integer) (awbRegions != null ? awbRegions : 0);
        CameraPropertiesCompanion.check(properties);
        int[] aeModes = (int[]) ((CachedCameraProperties) properties).get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);
        // Each reported auto-exposure mode value goes through AeModes.fromValue; if the key is
        // missing, the loop is skipped.
        if (aeModes != null) {
            ArrayList arrayList = new ArrayList(aeModes.length);
            for (int mode : aeModes) {
                arrayList.add(AeModes.fromValue(mode));
            }
        }
        int[] afModes = (int[]) ((CachedCameraProperties) this.cameraInfo.properties).get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        if (afModes != null) {
            ArrayList arrayList2 = new ArrayList(afModes.length);
            // Linear search of AfMode.entries for the entry whose value equals mode. If none
            // matches, the loop exits with match set to null, and null is added for that mode.
            for (int mode : afModes) {
                Iterator iterator = AfMode.entries.iterator();
                Object match;
                do {
                    if (!iterator.hasNext()) {
                        match = null;
                        break;
                    }
                    match = iterator.next();
                } while (((AfMode) match).value != mode);
                arrayList2.add((AfMode) match);
            }
        }
    }

    @Override
    public final void processResults(Set set) {
        Iterator it = set.iterator();
        while (it.hasNext()) {
            CameraUseCase next = (CameraUseCase) it.next();
            // Only SizedUseCase instances carry a resolution, and a null resolution is skipped.
            if (next instanceof SizedUseCase) {
                Size size = ((SizedUseCase) next).getResolution();
                if (size != null) {
                    new Rational(size.getWidth(), size.getHeight());
                }
            }
        }
    }

    @Override
    public final void attachCamera(CameraHandle handle) {
        this.camera = handle;
    }

    @Override
    public final void reset() {
        // Each call makes a new completer, which is either failed at once or tied to the camera's
        // cancel result.
        ResultCompleter create = new ResultCompleter();
        CameraHandle handle = this.camera;
        if (handle != null) {
            ResultCompleter previous = this.cancelCompleter;
            // An earlier completer that is still held is failed with a message before the new one
            // takes its place.
            if (previous != null) {
                Completers.fail(previous, "Cancelled by another cancelFocusAndMetering()");
            }
            this.cancelCompleter = create;
            ControlState state = this.control;
            synchronized (state.lock) {
            }
            state.update();
            // The camera's cancel future completes the new completer, so its outcome follows the
            // camera request.
            FutureLinks.propagate(handle.requestCancel(), create);
            return;
        }
        // With no attached camera, nothing is sent and the completer fails at once.
        Completers.fail(create, "Camera is not active.");
    }
}
