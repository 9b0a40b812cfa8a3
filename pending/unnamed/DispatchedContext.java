package unnamed;

/**
 * Base for context elements stored under the interceptor key. Subclasses decide how runnables are
 * dispatched.
 */
public abstract class DispatchedContext extends ContextElementBase implements ContextElement {
    /**
     * Polymorphic key based on the interceptor key. Lookups through it reach subclasses only if
     * its safe cast accepts them.
     */
    public static final ElementKey KEY = new ElementKey(ContextKeys.INTERCEPTOR, new KeyCast(15));

    public DispatchedContext() {
        super(ContextKeys.INTERCEPTOR);
    }

    @Override
    public final ContextElement get(ContextKey requested) {
        requested.getClass();
        if (requested instanceof ElementKey) {
            ElementKey elementKey = (ElementKey) requested;
            ContextKey ownKey = this.key;
            if (ownKey == elementKey || elementKey.baseKey == ownKey) {
                ContextElement element = (ContextElement) elementKey.safeCast.invoke(this);
                if (element instanceof ContextElement) {
                    return element;
                }
                return null;
            }
            return null;
        } else if (ContextKeys.INTERCEPTOR == requested) {
            return this;
        } else {
            return null;
        }
    }

    @Override
    public final ContextChain minusKey(ContextKey requested) {
        ContextChain result;
        requested.getClass();
        if (requested instanceof ElementKey) {
            ElementKey elementKey = (ElementKey) requested;
            ContextKey ownKey = this.key;
            if (ownKey == elementKey || elementKey.baseKey == ownKey) {
                return ((ContextElement) elementKey.safeCast.invoke(this)) != null ? EmptyContextChain.INSTANCE : this;
            }
            return this;
        } else if (ContextKeys.INTERCEPTOR != requested) {
            return this;
        } else {
            result = EmptyContextChain.INSTANCE;
            return result;
        }
    }

    public abstract void dispatch(ContextChain context, Runnable runnable);

    /**
     * Defaults to plain dispatch; override to handle yields differently.
     */
    public void dispatchYield(ContextChain context, Runnable runnable) {
        dispatch(context, runnable);
    }

    /**
     * Returns false only for UnconfinedContext.
     */
    public boolean isDispatchNeeded(ContextChain context) {
        return !(this instanceof UnconfinedContext);
    }

    /**
     * Parallelism is checked before wrapping. The new context delegates to this one.
     */
    public DispatchedContext limitedParallelism(int parallelism, String name) {
        ParallelismChecks.check(parallelism);
        return new LimitedContext(this, parallelism, name);
    }

    @Override
    public String toString() {
        // Simple class name, '@', then the hex address of this instance.
        return getClass().getSimpleName() + '@' + DebugStrings.hexAddress(this);
    }
}
