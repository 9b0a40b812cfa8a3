/*
 * Adapts one indexed operation on a CTOMathArgImpl element to java.util.function.Function, so the
 * element can be driven by code that only knows Function. The kind fixed at construction picks
 * which getter or inserter apply calls, and the Integer passed to apply becomes that call's index.
 * Kinds 0 to 8 each have their own call; any other kind falls to insertNewSSubSup.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathArgImpl;

public final class MathArgMapper implements Function {
    public final int kind;
    public final CTOMathArgImpl mathArg;

    public MathArgMapper(CTOMathArgImpl mathArgImpl, int kind) {
        this.kind = kind;
        this.mathArg = mathArgImpl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int kind = this.kind;
        CTOMathArgImpl mathArgImpl = this.mathArg;
        // Unboxes the argument before any call, so a null input throws NullPointerException and a
        // non-Integer input throws ClassCastException.
        int intValue = ((Integer) obj).intValue();
        // For example, kind 3 with argument 0 returns insertNewOMath(0), and kind 2 with argument
        // 1 returns getOMathArray(1).
        switch (kind) {
            case 0:
                return mathArgImpl.insertNewCustomXmlMoveFromRangeStart(intValue);
            case 1:
                return mathArgImpl.insertNewPermEnd(intValue);
            case 2:
                return mathArgImpl.getOMathArray(intValue);
            case 3:
                return mathArgImpl.insertNewOMath(intValue);
            case 4:
                return mathArgImpl.getCustomXmlArray(intValue);
            case 5:
                return mathArgImpl.insertNewCustomXml(intValue);
            case 6:
                return mathArgImpl.getEqArrArray(intValue);
            case 7:
                return mathArgImpl.insertNewEqArr(intValue);
            case 8:
                return mathArgImpl.getSSubSupArray(intValue);
            default:
                return mathArgImpl.insertNewSSubSup(intValue);
        }
    }
}
