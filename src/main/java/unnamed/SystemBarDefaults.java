package unnamed;

import androidx.activity.EdgeToEdge;

/** The default bar scrims of androidx.activity, and the styler chosen once per process. */
public final class SystemBarDefaults {
    public static final int lightScrim = EdgeToEdge.getDefaultLightScrim();
    public static final int darkScrim = EdgeToEdge.getDefaultDarkScrim();
    public static SystemBarStyler cachedStyler;
}
