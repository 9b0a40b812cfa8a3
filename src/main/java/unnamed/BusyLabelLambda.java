package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The batch screen's start-button label (kind 1): "Processing..." while a batch is queued or running. */
public final class BusyLabelLambda implements Function3<Object, Object, Object, Object> {
    private final boolean busy;

    public BusyLabelLambda(boolean busy, int kind) {
        this.busy = busy;
    }

    @Override
    public Object invoke(Object rowScope, Object composer, Object changed) {
        BatchScreenPartsKt.LabelText(busy ? "Processing..." : "Start Batch", (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
