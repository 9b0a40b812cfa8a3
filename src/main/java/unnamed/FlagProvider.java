package unnamed;

import androidx.compose.ui.node.ObserverModifierNode;
import androidx.compose.ui.node.OwnerScope;

/**
 * Adapts an observer modifier node to OwnerScope: the scope counts as valid only while the wrapped
 * node is attached.
 */
public final class FlagProvider implements OwnerScope {
    public final ObserverModifierNode source;

    public FlagProvider(ObserverModifierNode observerNode) {
        this.source = observerNode;
    }

    @Override // unnamed.ScopeValidity
    public final boolean isValidOwnerScope() {
        return this.source.getNode().isAttached();
    }
}
