package unnamed;

import androidx.compose.ui.text.font.FontWeight;

/** The tree's name for compose-ui's font weights. */
public final class FontWeights {
    public static final FontWeight BOLD = FontWeight.Companion.getBold();

    private FontWeights() {
    }
}
