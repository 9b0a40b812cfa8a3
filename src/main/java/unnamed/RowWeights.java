package unnamed;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

/** A facade for RowScope.weight in lowered Rows. */
public final class RowWeights {
    public static final RowScopeInstance INSTANCE = RowScopeInstance.INSTANCE;

    private RowWeights() {
    }

    /** modifier.weight(weight): the child takes that share of the row's free width. */
    public static Modifier weight(RowScopeInstance scope, Modifier modifier, float weight) {
        return scope.weight(modifier, weight, true);
    }
}
