/*
 * Supplies, on demand, the size of one of a Word run's child arrays, chosen by an integer kind
 * fixed at construction.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRImpl;

public final class CtrArraySizeSupplier implements Supplier {

    public final CTRImpl run;

    public final int kind;

    public CtrArraySizeSupplier(CTRImpl run, int kind) {
        this.kind = kind;
        this.run = run;
    }

    @Override
    public final Object get() {
        // Kind 0 gives the deleted-text count and 1 the comment-reference count; any other value
        // gives the last-rendered page-break count, boxed as an Integer.
        switch (kind) {
            case 0:
                return run.sizeOfDelTextArray();
            case 1:
                return run.sizeOfCommentReferenceArray();
        }
        return run.sizeOfLastRenderedPageBreakArray();
    }
}
