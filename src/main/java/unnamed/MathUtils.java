/*
 * Groups unrelated static helpers: four Compose lambdas built once at class initialization, a
 * helper that runs a block under a modifier node's snapshot read observation, a logarithm in any
 * base, and float rounding that rejects NaN.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.node.ObserverModifierNode;
import androidx.compose.ui.node.ObserverNodeOwnerScope;

import kotlin.jvm.functions.Function0;

public abstract class MathUtils {

    public static final ComposableLambda toolbarButtonLambda3;

    public static final ComposableLambda toolbarButtonLambda4;

    public static final ComposableLambda dispatcherLambda16;

    public static final ComposableLambda dispatcherLambda17;

    static {
        // Each composableLambdaInstance call gets a fixed integer key and tracked=false, so these
        // instances are made once per class load and shared by every caller.
        ToolbarButtonHandler toolbarButtonHandler = new ToolbarButtonHandler(3);
        toolbarButtonLambda3 = ComposableLambdaKt.composableLambdaInstance(937456735, false, toolbarButtonHandler);
        toolbarButtonLambda4 = ComposableLambdaKt.composableLambdaInstance(604813597, false, new ToolbarButtonHandler(4));
        dispatcherLambda16 = ComposableLambdaKt.composableLambdaInstance(-1252677512, false, new ComposeLambdaDispatcher(16));
        dispatcherLambda17 = ComposableLambdaKt.composableLambdaInstance(728484567, false, new ComposeLambdaDispatcher(17));
    }

    // Runs the block while recording state reads against the node's lazily created scope.
    public static final void observeReads(Modifier.Node node, Function0 block) {
        // The scope is stored on the node, so only the first call allocates one; the cast needs
        // the node to implement ObserverModifierNode or it throws ClassCastException.
        ObserverNodeOwnerScope flagProvider = node.getOwnerScope$ui_release();
        if (flagProvider == null) {
            flagProvider = new ObserverNodeOwnerScope((ObserverModifierNode) node);
            node.setOwnerScope$ui_release(flagProvider);
        }
        DelegatableNodeKt.requireOwner(node).getSnapshotObserver().observeReads$ui_release(flagProvider, ObserverNodeOwnerScope.Companion.getOnObserveReadsChanged$ui_release(), block);
    }

    /**
     * Change of base, log(value)/log(base): logBase(8, 2) is about 3.0; a base at or below 0, or
     * equal to 1, gives NaN, and value 0 gives negative infinity.
     */
    public static double logBase(double value, double base) {
        return (base <= 0.0d || base == 1.0d) ? Double.NaN : Math.log(value) / Math.log(base);
    }

    public static int roundToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        // Math.round rounds half up, so 2.5f gives 3 and -2.5f gives -2; infinities and values
        // beyond the int range clamp to Integer.MIN_VALUE or MAX_VALUE.
        return Math.round(value);
    }
}
