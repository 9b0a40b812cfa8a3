package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The auto-focus modes of camera2 (CONTROL_AF_MODE_*), as camera2-pipe-integration (not served)
 * lists them for FocusMeteringController.
 */
public enum AfMode {
    OFF(0), AUTO(1), MACRO(2), CONTINUOUS_VIDEO(3), CONTINUOUS_PICTURE(4), EDOF(5);

    public static final List<AfMode> entries = Collections.unmodifiableList(Arrays.asList(values()));

    public final int value;

    AfMode(int value) {
        this.value = value;
    }
}
