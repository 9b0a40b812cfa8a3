/*
 * Adapts one index-based method of a SpreadsheetML rich-text element to a Function over an
 * Integer, with selector choosing the method.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRstImpl;

public final class RichTextRunAccessor implements Function {
    public RichTextRunAccessor(CTRstImpl impl, int selector) {
        this.selector = selector;
        this.target = impl;
    }

    @Override
    public final Object apply(Object value) {
        // 0 calls getRPhArray, 1 insertNewRPh, 2 getRArray and any other selector insertNewR, each
        // with the unboxed index. A non-Integer argument throws ClassCastException.
        switch (this.selector) {
            case 0:
                return (this.target).getRPhArray((Integer)value);
            case 1:
                return (this.target).insertNewRPh((Integer)value);
            case 2:
                return (this.target).getRArray((Integer)value);
            default:
                return (this.target).insertNewR((Integer)value);
        }
    }

    public final int selector;
    public final CTRstImpl target;
}
