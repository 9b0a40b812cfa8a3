package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextDecoration;

/**
 * A facade for material3's Text as TestSetupContent calls it: the parameters of
 * TextRenderer.render, with the default mask computed for the real Text's 17 parameter positions.
 */
public final class Texts {
    /** For each TextRenderer parameter, its position in the real Text. */
    private static final int[] REAL_POSITIONS = {0, 1, 2, 3, 5, 7, 8, 10, 11, 12, 13, 14, 16};

    private Texts() {
    }

    public static void Text(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight, long letterSpacing,
            TextDecoration textDecoration, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextStyle style,
            Composer composer, int changed, int changed1, int defaults) {
        int mask = 0;
        for (int i = 0; i < REAL_POSITIONS.length; i++) {
            mask |= ((defaults >> REAL_POSITIONS[i]) & 1) << i;
        }
        TextRenderer.render(text, modifier, color, fontSize, fontWeight, letterSpacing, textDecoration, lineHeight, overflow, softWrap,
                maxLines, minLines, style, composer, 0, 0, mask);
    }

    /** The same, under the name TestHarnessScreen calls it by. */
    public static void text(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight, long letterSpacing,
            TextDecoration textDecoration, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextStyle style,
            Composer composer, int changed, int changed1, int defaults) {
        Text(text, modifier, color, fontSize, fontWeight, letterSpacing, textDecoration, lineHeight, overflow, softWrap, maxLines,
                minLines, style, composer, changed, changed1, defaults);
    }
}
