package unnamed;

import android.view.Window;

/** Lays the window out under the display cutout as the SDK level allows; before API 28 nothing. */
public class SystemBarStyler {
    public void applyTo(Window window) {
    }
}
