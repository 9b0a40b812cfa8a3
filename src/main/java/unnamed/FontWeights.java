package unnamed;

import androidx.compose.ui.text.font.FontWeight;

/** A facade for compose-ui's font weights. */
public final class FontWeights {
    public static final FontWeight BOLD = FontWeight.Companion.getBold();

    private FontWeights() {
    }
}
