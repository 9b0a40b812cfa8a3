package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextDecoration;

/**
 * A facade for material3's Text, with the 13 arguments that TextRenderer takes. The calls'
 * default masks number the arguments as the real Text (17 parameters) does, so they are renumbered
 * for TextRenderer; the changed flags are not passed on (0: nothing is claimed).
 */
public final class TextKit {
    /** The position in material3's Text of each TextRenderer parameter. */
    private static final int[] REAL_POSITIONS = {0, 1, 2, 3, 5, 7, 8, 10, 11, 12, 13, 14, 16};

    private TextKit() {
    }

    public static void text(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight,
            long letterSpacing, TextDecoration textDecoration, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        int mask = 0;
        for (int i = 0; i < REAL_POSITIONS.length; i++) {
            if ((defaults & (1 << REAL_POSITIONS[i])) != 0) {
                mask |= 1 << i;
            }
        }
        TextRenderer.render(text, modifier, color, fontSize, fontWeight, letterSpacing, textDecoration, lineHeight, overflow,
                softWrap, maxLines, minLines, style, composer, 0, 0, mask);
    }
}
