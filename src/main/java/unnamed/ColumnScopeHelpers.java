package unnamed;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.ui.Modifier;

/** A facade for ColumnScope.weight(1f): the child takes the column's remaining height. */
public final class ColumnScopeHelpers {
    private ColumnScopeHelpers() {
    }

    public static Modifier fillRemaining(Modifier modifier) {
        return ColumnScopeInstance.INSTANCE.weight(modifier, 1.0f, true);
    }
}
