/*
 * Exposes indexed child access on a VML line shape (CTLineImpl) as a Function. The selector given
 * at construction fixes the branch. apply takes an Integer index and either returns the existing
 * child of one element type at that index or creates a child of that type there and returns it.
 */
package unnamed;

import com.microsoft.schemas.vml.impl.CTLineImpl;

import java.util.function.Function;

public final class LineArrayFunction implements Function {
    /**
     * Values 0 to 14 map to one accessor each; every other value reaches the insertNewAnchorlock
     * branch.
     */
    public final int selector;
    public final CTLineImpl target;
    public LineArrayFunction(CTLineImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // A non-Integer argument fails with ClassCastException before the switch.
        int intValue = (Integer) obj;
        switch (this.selector) {
            case 0: {
                return this.target.insertNewClientData(intValue);
            }
            case 1: {
                return this.target.getBorderbottomArray(intValue);
            }
            case 2: {
                return this.target.insertNewBorderbottom(intValue);
            }
            case 3: {
                return this.target.getFillArray(intValue);
            }
            case 4: {
                return this.target.insertNewFill(intValue);
            }
            case 5: {
                return this.target.getTextpathArray(intValue);
            }
            case 6: {
                return this.target.insertNewTextpath(intValue);
            }
            case 7: {
                return this.target.insertNewBorderright(intValue);
            }
            case 8: {
                return this.target.getPathArray(intValue);
            }
            case 9: {
                return this.target.insertNewPath(intValue);
            }
            case 10: {
                return this.target.getTextboxArray(intValue);
            }
            case 11: {
                return this.target.insertNewTextbox(intValue);
            }
            case 12: {
                return this.target.getLockArray(intValue);
            }
            case 13: {
                return this.target.insertNewLock(intValue);
            }
            case 14: {
                return this.target.getAnchorlockArray(intValue);
            }
            // Covers selector 15 and any value outside 0 to 14, so an unknown selector still
            // inserts an anchorlock element.
            default: {
                return this.target.insertNewAnchorlock(intValue);
            }
        }
    }
}
