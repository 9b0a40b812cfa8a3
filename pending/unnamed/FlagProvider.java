package unnamed;

public final class FlagProvider implements ScopeValidity {
    public final ObserverNode source;

    public FlagProvider(ObserverNode observerNode) {
        this.source = observerNode;
    }

    @Override // unnamed.ScopeValidity
    public final boolean isValid() {
        // Valid only while the source's node is attached.
        return ((ModifierNodeBase) this.source).node.attached;
    }
}
