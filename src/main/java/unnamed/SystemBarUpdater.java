/*
 * Applies edge-to-edge drawing to an activity each time it runs, using a status bar style and a
 * navigation bar style that it keeps. Both styles are converted anew on every run.
 */
package unnamed;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;

/** Draws the activity edge to edge with the given status and navigation bar styles. */
public final class SystemBarUpdater implements Runnable {
    public final SystemBarStyler styler;
    /**
     * Turned by toStyle into the value that EdgeToEdge.enable takes for the status bar;
     * navigationBarStyle plays the same part for the navigation bar.
     */
    public final JniInit statusBarStyle;
    public final JniInit navigationBarStyle;
    public final ComponentActivity activity;
    public final View decorView;
    public final int kind;

    public SystemBarUpdater(SystemBarStyler styler, JniInit statusBarStyle, JniInit navigationBarStyle,
            ComponentActivity activity, View decorView, int kind) {
        this.styler = styler;
        this.statusBarStyle = statusBarStyle;
        this.navigationBarStyle = navigationBarStyle;
        this.activity = activity;
        this.decorView = decorView;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only the activity and the two styles are read here. Repeated runs call enable again with
        // freshly converted styles.
        EdgeToEdge.enable(activity, statusBarStyle.toStyle(), navigationBarStyle.toStyle());
    }
}
