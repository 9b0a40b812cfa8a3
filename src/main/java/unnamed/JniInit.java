package unnamed;

import android.content.res.Resources;

import androidx.activity.SystemBarStyle;

import kotlin.jvm.functions.Function1;

/** One system bar's style: its light and dark scrims and its dark-mode test. */
public final class JniInit {
    public final int lightScrim;
    public final int darkScrim;
    public final Function1<Resources, Boolean> detectDarkMode;

    public JniInit(int lightScrim, int darkScrim, Function1<Resources, Boolean> detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.detectDarkMode = detectDarkMode;
    }

    SystemBarStyle toStyle() {
        return SystemBarStyle.auto(lightScrim, darkScrim, detectDarkMode);
    }
}
