package unnamed;

import androidx.compose.material3.CardColors;
import androidx.compose.runtime.Composer;

/** A facade for material3's card colours with a given container colour. */
public final class CardColorDefaults {
    private CardColorDefaults() {
    }

    public static CardColors colors(long containerColor, Composer composer) {
        return CardColorSets.withContainer(containerColor, composer, 0);
    }
}
