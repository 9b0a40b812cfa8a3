package unnamed;

public abstract class MathUtils {

    public static final KeyedLambda toolbarButtonLambda3;

    public static final KeyedLambda toolbarButtonLambda4;

    public static final KeyedLambda dispatcherLambda16;

    public static final KeyedLambda dispatcherLambda17;

    static {
        ToolbarButtonHandler toolbarButtonHandler = new ToolbarButtonHandler(3);
        toolbarButtonLambda3 = new KeyedLambda(937456735, toolbarButtonHandler, false);
        toolbarButtonLambda4 = new KeyedLambda(604813597, new ToolbarButtonHandler(4), false);
        dispatcherLambda16 = new KeyedLambda(-1252677512, new ComposeLambdaDispatcher(16), false);
        dispatcherLambda17 = new KeyedLambda(728484567, new ComposeLambdaDispatcher(17), false);
    }

    // Runs the block while recording state reads against the node's lazily created scope.
    public static final void observeReads(ObservedNode node, Invokable block) {
        // Creates the read-tracking scope on first use and stores it on the node, so later calls
        // observe under the same scope.
        FlagProvider flagProvider = node.flagProvider;
        if (flagProvider == null) {
            flagProvider = new FlagProvider((ObserverNode) node);
            node.flagProvider = flagProvider;
        }
        ((OwnerView) NodeOwners.requireOwner(node)).getSnapshotObserver().observeReads(flagProvider, SharedLambdas.onReadsChanged, block);
    }

    /**
     * Returns NaN for a base at or below zero or equal to 1; for base 1 the divisor log(1) would
     * be 0. Example: logBase(8, 2) = 3. A value at or below zero follows Math.log, giving NaN or
     * negative infinity.
     */
    public static double logBase(double value, double base) {
        return (base <= 0.0d || base == 1.0d) ? Double.NaN : Math.log(value) / Math.log(base);
    }

    public static int roundToInt(float value) {
        // NaN has no integer result. The 0 below is returned only if raiseError returns normally.
        if (Float.isNaN(value)) {
            ErrorUtils.raiseError("Cannot round NaN value.");
            return 0;
        }
        // Rounds half up: 2.5 becomes 3, -2.5 becomes -2. Values outside the int range clamp to
        // Integer.MIN_VALUE or MAX_VALUE.
        return Math.round(value);
    }
}
