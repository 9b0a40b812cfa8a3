/*
 * Forwards each call unchanged to TextKit.text, which renumbers the default mask and hands the
 * arguments to TextRenderer.render.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextDecoration;

/** A facade for material3's Text as TestResultScreens calls it: TextKit.text's parameters and masks. */
public final class TextViews {
    private TextViews() {
    }

    /**
     * The defaults mask must use material3 Text's 17 positions, not TextRenderer's 13, because
     * TextKit remaps it: bit 4 (position 5, fontWeight) becomes bit 4's renumbered bit 4 only
     * through that table.
     */
    public static void text(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight, long letterSpacing,
            TextDecoration textDecoration, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextStyle style,
            Composer composer, int changed, int changed1, int defaults) {
        // The changed flags pass through here, but TextKit drops them and passes 0.
        TextKit.text(text, modifier, color, fontSize, fontWeight, letterSpacing, textDecoration, lineHeight, overflow, softWrap, maxLines,
                minLines, style, composer, changed, changed1, defaults);
    }
}
