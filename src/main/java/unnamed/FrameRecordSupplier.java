/*
 * Supplies one property of a chart FrameRecord on each get(), picked by a selector fixed at
 * construction: 0 gives the border type and 1 the raw options as a Short, while 2 gives the
 * auto-size flag and any other value the auto-position flag as a Boolean.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.FrameRecord;

public final class FrameRecordSupplier implements Supplier {
    public final int selector;

    public final FrameRecord frameRecord;

    public FrameRecordSupplier(FrameRecord frameRecord, int selector) {
        this.selector = selector;
        this.frameRecord = frameRecord;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.selector) {
            case 0:
                return Short.valueOf(this.frameRecord.getBorderType());
            case 1:
                return Short.valueOf(this.frameRecord.getOptions());
            case 2:
                return Boolean.valueOf(this.frameRecord.isAutoSize());
            // Unlisted selectors such as 3 or -1 read the auto-position flag.
            default:
                return Boolean.valueOf(this.frameRecord.isAutoPosition());
        }
    }
}
