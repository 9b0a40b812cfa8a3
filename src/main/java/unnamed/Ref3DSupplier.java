package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ss.formula.ptg.Ref3DPxg;

/**
 * kind selects what get returns: 0 the "base" generic property, 1 the external workbook number, 2 the
 * sheet name, and any other value the last sheet name.
 */
public final class Ref3DSupplier implements Supplier {

    public final int kind;
    public final Ref3DPxg ref;

    public Ref3DSupplier(Ref3DPxg pxg, int i) {
        this.kind = i;
        this.ref = pxg;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Ref3DPxg ref = this.ref;
        switch (kind) {
            case 0:
                return ref.getGenericProperties().get("base").get();
            case 1:
                return ref.getExternalWorkbookNumber();
            case 2:
                return ref.getSheetName();
            default:
                return ref.getLastSheetName();
        }
    }
}
