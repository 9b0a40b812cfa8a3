/*
 * Reads one value from an Apache POI RefreshAllRecord each time get() runs, with the constructor's
 * index choosing which value.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.RefreshAllRecord;

public final class RefreshAllSupplier implements Supplier {

    public final int index;

    public final RefreshAllRecord record;

    /**
     * Neither argument is checked. A null record fails only when get() is called.
     */
    public RefreshAllSupplier(RefreshAllRecord record, int index) {
        this.index = index;
        this.record = record;
    }



    @Override
    public final Object get() {
        // Index 0 reads the "options" generic property, and any other index returns getRefreshAll().
        switch (index) {
            case 0:

                return record.getGenericProperties().get("options").get();

            default:

                return record.getRefreshAll();
        }
    }
}
