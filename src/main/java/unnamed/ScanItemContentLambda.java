package unnamed;

import androidx.compose.runtime.Composer;

import com.talteto.jamiasneetscanpro.data.ScanEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The body of a scan's card in the batch screen's list (kind 5): who, which file, and why it needs review. */
public final class ScanItemContentLambda implements Function3<Object, Object, Object, Object> {
    private final ScanEntity scan;

    public ScanItemContentLambda(ScanEntity scan, int kind) {
        this.scan = scan;
    }

    @Override
    public Object invoke(Object columnScope, Object composer, Object changed) {
        BatchScreenPartsKt.ScanItemDetails(scan, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
