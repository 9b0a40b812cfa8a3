/*
 * Reads one property of a POI ArrayRecord on each get call, picked by the integer kind: 0 returns
 * the range, 1 the options value, 2 the notUsed value.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.ArrayRecord;

public final class ArrayRecordSupplier implements Supplier {
    public final int kind;
    public final ArrayRecord arrayRecord;

    /**
     * The kind is stored unchecked, so any int is accepted and the property is looked up afresh on
     * every get.
     */
    public ArrayRecordSupplier(ArrayRecord arrayRecord, int kind) {
        this.kind = kind;
        this.arrayRecord = arrayRecord;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        ArrayRecord arrayRecord = this.arrayRecord;
        switch (i) {
            case 0:
                return arrayRecord.getRange();
            case 1:
                return arrayRecord.getGenericProperties().get("options").get();
            case 2:
                return arrayRecord.getGenericProperties().get("notUsed").get();
            // Any kind other than 0, 1 or 2 falls through to the formula.
            default:
                return arrayRecord.getGenericProperties().get("formula").get();
        }
    }
}
