/*
 * Forwards a Column's vertical arrangement, horizontal alignment, composer and $changed bits
 * unchanged to foundation-layout's columnMeasurePolicy and returns its policy, as
 * ColumnLayout.measurePolicy also does.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** A facade for the measure policy of a lowered Column. */
public final class Columns {
    private Columns() {
    }

    public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
