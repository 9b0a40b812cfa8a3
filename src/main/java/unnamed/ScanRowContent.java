package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.talteto.jamiasneetscanpro.data.ScanEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The body of a tinted scan card (ScanListItems kind 1), a Card content lambda: the scan's row
 * (ScanRows.row), whose tap stores the scan in the list's selection.
 */
public final class ScanRowContent implements Function3<Object, Object, Object, Object> {
    public final ScanEntity scan;
    public final MutableState<Object> selection;

    public ScanRowContent(ScanEntity scan, MutableState<Object> selection) {
        this.scan = scan;
        this.selection = selection;
    }

    @Override
    public Object invoke(Object columnScope, Object composer, Object changed) {
        ScanRows.row(scan, selection, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
