/*
 * Supplier that reads one field of a POI HSSF chart LineFormatRecord, chosen by the selector: 0
 * gives the line colour, 1 the pattern, 2 the weight, 3 the format and any other value the colour
 * palette index. Each get reads the record's current value and boxes it.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.LineFormatRecord;

public final class LineFormatSupplier implements Supplier {
    public final int selector;
    public final LineFormatRecord record;
    public LineFormatSupplier(LineFormatRecord record, int selector) {
        this.selector = selector;
        this.record = record;
    }

    @Override
    public final Object get() {
        int selector = this.selector;
        LineFormatRecord lineFormatRecord = this.record;
        switch (selector) {
            case 0: {
                return lineFormatRecord.getLineColor();
            }
            case 1: {
                return lineFormatRecord.getLinePattern();
            }
            case 2: {
                return lineFormatRecord.getWeight();
            }
            case 3: {
                return lineFormatRecord.getFormat();
            }
            default: {
                return lineFormatRecord.getColourPaletteIndex();
            }
        }
    }
}
