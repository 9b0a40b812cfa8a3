/*
 * Static constants for foundation-layout's top vertical and start horizontal arrangements, each
 * under two names (upper-case and capitalised) that read the same getters.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;

/** A facade for foundation-layout's Arrangement constants. */
public final class Arrangements {
    public static final Arrangement.Vertical TOP = Arrangement.INSTANCE.getTop();
    public static final Arrangement.Horizontal START = Arrangement.INSTANCE.getStart();

    /** Arrangement.Top. */
    public static final Arrangement.Vertical Top = Arrangement.INSTANCE.getTop();

    /** Arrangement.Start. */
    public static final Arrangement.Horizontal Start = Arrangement.INSTANCE.getStart();

    private Arrangements() {
    }
}
