package unnamed;

import androidx.compose.ui.text.font.FontWeight;

/** A facade for the font weights its Text calls pass. */
public final class FontWeightSpec {
    public static final FontWeight EMPHASIZED = FontWeight.Companion.getBold();

    private FontWeightSpec() {
    }
}
