/*
 * A Supplier that reads one property of an old formula record. With kind 0 it reads the "base"
 * generic property by calling that property's own supplier; 1 gives the options, 2 the formula,
 * and any other kind the value.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.OldFormulaRecord;

public final class FormulaSupplier implements Supplier {
    public final int kind;
    public final OldFormulaRecord record;

    public FormulaSupplier(OldFormulaRecord oldExcelRecord, int i) {
        this.kind = i;
        this.record = oldExcelRecord;
    }

    @Override // java.util.function.Supplier
    public Object get() {
        return switch (this.kind) {
            case 0 -> ((OldFormulaRecord) this.record).getGenericProperties().get("base").get();
            case 1 -> ((OldFormulaRecord) this.record).getOptions();
            case 2 -> ((OldFormulaRecord) this.record).getFormula();
            default -> ((OldFormulaRecord) this.record).getValue();
        };
    }
}
