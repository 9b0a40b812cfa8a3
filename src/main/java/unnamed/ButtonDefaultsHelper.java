package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.runtime.Composer;

/** A facade for material3's ButtonDefaults: the content padding, and colours from packed values. */
public final class ButtonDefaultsHelper {
    public static final PaddingValues contentPadding = ButtonDefaults.INSTANCE.getContentPadding();

    private ButtonDefaultsHelper() {
    }

    /** buttonColors(container, content); default-mask bit 1 leaves the content colour at its default. */
    public static ButtonColors colors(long containerColor, long contentColor, Composer composer, int defaults) {
        return BatchScreenPartsKt.buttonColorsOf(containerColor, contentColor, (defaults & 2) != 0, composer, 0);
    }
}
