/*
 * Function over the cfvo children of a spreadsheet icon-set rule: selector 0 returns the cfvo at
 * the Integer index, and any other selector inserts a new cfvo there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTIconSetImpl;

public final class IconSetArrayFunction implements Function {
    public final int selector;
    public final CTIconSetImpl target;

    public IconSetArrayFunction(CTIconSetImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int intValue = (Integer) obj;
        if (this.selector != 0) {
            return this.target.insertNewCfvo(intValue);
        }
        return this.target.getCfvoArray(intValue);
    }
}
