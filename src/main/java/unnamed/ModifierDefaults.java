package unnamed;

/**
 * Four shared blocks created once at class load, each pairing a fixed key with its own ComposeOps
 * entry and false.
 */
public abstract class ModifierDefaults {
    public static final ComposableBlock FAST_EFFECTS;
    public static final ComposableBlock FAST_SPATIAL;
    public static final ComposableBlock SLOW_EFFECTS;
    public static final ComposableBlock SLOW_SPATIAL;

    static {
        ComposeOps ops = ComposeOps.SKIP_CHECK_C;
        FAST_SPATIAL = new ComposableBlock(1519764251, ops, false);
        ComposeOps ops2 = ComposeOps.SKIP_CHECK_D;
        FAST_EFFECTS = new ComposableBlock(836907051, ops2, false);
        ComposeOps ops3 = ComposeOps.SKIP_CHECK_E;
        SLOW_SPATIAL = new ComposableBlock(-297736342, ops3, false);
        ComposeOps ops4 = ComposeOps.SKIP_CHECK_F;
        SLOW_EFFECTS = new ComposableBlock(1545895435, ops4, false);
    }
}
