package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * ComposeUiNode's constructor and setters under the names TestHarnessScreen applies them by; the
 * setters are the merged two-argument lambdas (ComposeOps), each calling the real setter.
 */
public final class NodeOps {
    public static final Function0 CONSTRUCTOR = UiNodeSetters.CONSTRUCTOR;
    public static final ComposeOps SET_MEASURE_POLICY = UiNodeSetters.SET_MEASURE_POLICY::invoke;
    public static final ComposeOps SET_LOCAL_MAP = UiNodeSetters.SET_LOCAL_MAP::invoke;
    public static final ComposeOps SET_KEY_HASH = UiNodeSetters.SET_KEY_HASH::invoke;
    public static final ComposeOps SET_MODIFIER = UiNodeSetters.SET_MODIFIER::invoke;

    private NodeOps() {
    }
}
