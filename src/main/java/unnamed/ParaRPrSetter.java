/*
 * Consumer that removes one child element from an XML run-properties object. The index field, set
 * at construction, chooses which kind of element is removed. The consumed Integer gives the
 * position of the element to remove.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTParaRPrOriginalImpl;

public final class ParaRPrSetter implements Consumer {

    public final int index;
    public final CTParaRPrOriginalImpl target;

    public ParaRPrSetter(CTParaRPrOriginalImpl impl, int i) {
        this.index = i;
        this.target = impl;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // The consumed value must be an Integer and is used only as the position within the chosen
        // element list.
        int intValue = ((Integer) obj).intValue();
        CTParaRPrOriginalImpl impl = this.target;
        // Values 0 to 7 select fixed remove methods; any other value, including negatives, falls
        // through to removeEastAsianLayout. For example, index 3 with input 2 calls
        // removePosition(2).
        switch (this.index) {
            case 0:
                impl.removeCaps(intValue);
                return;
            case 1:
                impl.removeRtl(intValue);
                return;
            case 2:
                impl.removeBCs(intValue);
                return;
            case 3:
                impl.removePosition(intValue);
                return;
            case 4:
                impl.removeSpacing(intValue);
                return;
            case 5:
                impl.removeB(intValue);
                return;
            case 6:
                impl.removeI(intValue);
                return;
            case 7:
                impl.removeColor(intValue);
                return;
            default:
                impl.removeEastAsianLayout(intValue);
                return;
        }
    }
}
