/*
 * Replaces the short-edges mode with ALWAYS, letting content lay out into cutouts on any edge.
 */
package unnamed;

import android.view.Window;
import android.view.WindowManager;

public class SystemBarStylerApi30 extends SystemBarStylerApi29 {
    @Override
    public void applyTo(Window window) {
        window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}
