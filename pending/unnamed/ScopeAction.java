package unnamed;

public final class ScopeAction extends ArityLambda implements UnaryFunction {
    public final int kind;
    public final ScopeOwner owner;

    public ScopeAction(ScopeOwner scopeOwner, int i) {
        super(1);
        this.kind = i;
        this.owner = scopeOwner;
    }

    /**
     * Kind 0 ignores its argument and returns a new OwnerAction. Any other kind refreshes the
     * owner and returns Unit.
     */
    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        ScopeOwner scopeOwner = this.owner;
        switch (i) {
            case 0:
                LaunchSource launchSource = (LaunchSource) obj;
                return new OwnerAction(scopeOwner, 4);
            default:
                long offset = ((PackedOffset) obj).packedValue;
                scopeOwner.refresh();
                return Unit.INSTANCE;
        }
    }
}
