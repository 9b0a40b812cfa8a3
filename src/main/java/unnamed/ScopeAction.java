package unnamed;

import androidx.compose.runtime.DisposableEffectResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScopeAction extends Lambda implements Function1 {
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
                return new OwnerAction(scopeOwner, 4);
            default:
                scopeOwner.refresh();
                return Unit.INSTANCE;
        }
    }

    // The owner and its dispose result are not identified in any served library; these are their
    // smallest forms: an owner that can be refreshed, and the DisposableEffect result made for it
    // (what the owner does on dispose is not known, so disposing does nothing more).
    public interface ScopeOwner {
        void refresh();
    }

    public static final class OwnerAction implements DisposableEffectResult {
        public final ScopeOwner owner;
        public final int kind;

        public OwnerAction(ScopeOwner owner, int kind) {
            this.owner = owner;
            this.kind = kind;
        }

        @Override
        public void dispose() {
        }
    }
}
