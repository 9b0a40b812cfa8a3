package unnamed;

import androidx.compose.ui.unit.TextUnitKt;

/** A facade for text sizes: dp(n) is n.sp, packed as the lowered code passes it. */
public final class Dimens {
    private Dimens() {
    }

    public static long dp(int value) {
        return TextUnitKt.getSp(value);
    }
}
