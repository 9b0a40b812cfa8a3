package unnamed;

import androidx.compose.foundation.layout.Arrangement;

/** The tree's names for foundation-layout's arrangements. */
public final class Arrangements {
    /** Arrangement.Top. */
    public static final Arrangement.Vertical Top = Arrangement.INSTANCE.getTop();

    /** Arrangement.Start. */
    public static final Arrangement.Horizontal Start = Arrangement.INSTANCE.getStart();

    private Arrangements() {
    }
}
