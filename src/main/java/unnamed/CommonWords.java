package unnamed;

import androidx.compose.ui.Alignment;

/** Facades for the alignments of lowered Columns and Rows. */
public final class CommonWords {
    /** Alignment.CenterHorizontally (a Column's children). */
    public static final Alignment.Horizontal CenterHorizontally = Alignment.Companion.getCenterHorizontally();

    /** Alignment.CenterVertically (a Row's children). */
    public static final Alignment.Vertical Vertical = Alignment.Companion.getCenterVertically();

    private CommonWords() {
    }
}
