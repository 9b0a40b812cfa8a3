/*
 * Supplier that returns one field of a RecalcIdRecord, chosen by kind. Kind 0 gives the value
 * stored under the reserved0 generic property; any other kind gives the engine id.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.RecalcIdRecord;

public final class RecalcIdSupplier implements Supplier {

    public final int kind;
    public final RecalcIdRecord record;

    public RecalcIdSupplier(RecalcIdRecord record, int i) {
        this.kind = i;
        this.record = record;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        RecalcIdRecord record = this.record;
        switch (i) {
            case 0:
                return record.getGenericProperties().get("reserved0").get();
            default:
                return record.getEngineId();
        }
    }
}
