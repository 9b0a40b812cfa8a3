package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.ui.Modifier;

/** A facade for RowScope.weight(modifier, weight), filling the share (fill = true). */
public final class RowScopeImpl {
    private RowScopeImpl() {
    }

    public static Modifier weight(RowScope scope, Modifier modifier, float weight) {
        return scope.weight(modifier, weight, true);
    }
}
