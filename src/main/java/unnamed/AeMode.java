package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The auto-exposure modes of camera2 (CONTROL_AE_MODE_*), as camera2-pipe-integration (not served)
 * lists them for FocusMeteringController.
 */
public enum AeMode {
    OFF(0), ON(1), ON_AUTO_FLASH(2), ON_ALWAYS_FLASH(3), ON_AUTO_FLASH_REDEYE(4), ON_EXTERNAL_FLASH(5),
    ON_LOW_LIGHT_BOOST_BRIGHTNESS_PRIORITY(6);

    public static final List<AeMode> entries = Collections.unmodifiableList(Arrays.asList(values()));

    public final int value;

    AeMode(int value) {
        this.value = value;
    }
}
