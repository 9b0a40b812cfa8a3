/*
 * Turns indexed child access on a WordprocessingML header/footer element (CTHdrFtrImpl) into a
 * java.util.function.Function. The int selector given at construction fixes which accessor apply
 * calls. apply unboxes its argument as an index and either returns the existing child of one
 * element type at that index or creates and returns a new child of that type there. The target
 * element is shared, so insert branches change it on every call.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTHdrFtrImpl;

public final class HdrFtrArrayFunction implements Function {
    /**
     * Each value from 0 to 28 maps to one accessor; every other value, negatives included, falls
     * to insertNewProofErr.
     */
    public final int selector;
    public final CTHdrFtrImpl target;

    public HdrFtrArrayFunction(CTHdrFtrImpl target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // A non-Integer argument throws ClassCastException and null throws NullPointerException,
        // both before any branch runs.
        int intValue = (Integer) obj;
        // Getter and insert branches for the same element type are not always adjacent: 0 reads
        // proofErr while its insert is the default branch, and 5 reads CustomXmlMoveToRangeStart
        // while its insert is 14.
        switch (this.selector) {
            case 0: {
                return this.target.getProofErrArray(intValue);
            }
            case 1: {
                return this.target.getCustomXmlMoveToRangeEndArray(intValue);
            }
            case 2: {
                // insertNew branches create a child at the given index and return the new element.
                return this.target.insertNewCustomXmlMoveToRangeEnd(intValue);
            }
            case 3: {
                return this.target.getBookmarkEndArray(intValue);
            }
            case 4: {
                return this.target.insertNewBookmarkEnd(intValue);
            }
            case 5: {
                return this.target.getCustomXmlMoveToRangeStartArray(intValue);
            }
            case 6: {
                return this.target.getCommentRangeEndArray(intValue);
            }
            case 7: {
                return this.target.insertNewCommentRangeEnd(intValue);
            }
            case 8: {
                return this.target.getDelArray(intValue);
            }
            case 9: {
                return this.target.insertNewDel(intValue);
            }
            case 10: {
                return this.target.getMoveToRangeStartArray(intValue);
            }
            case 11: {
                return this.target.insertNewMoveToRangeStart(intValue);
            }
            case 12: {
                return this.target.getOMathArray(intValue);
            }
            case 13: {
                return this.target.insertNewOMath(intValue);
            }
            case 14: {
                return this.target.insertNewCustomXmlMoveToRangeStart(intValue);
            }
            case 15: {
                return this.target.getCustomXmlDelRangeEndArray(intValue);
            }
            case 16: {
                return this.target.insertNewCustomXmlDelRangeEnd(intValue);
            }
            case 17: {
                return this.target.getMoveFromRangeStartArray(intValue);
            }
            case 18: {
                return this.target.insertNewMoveFromRangeStart(intValue);
            }
            case 19: {
                return this.target.getBookmarkStartArray(intValue);
            }
            case 20: {
                return this.target.insertNewBookmarkStart(intValue);
            }
            case 21: {
                return this.target.getMoveFromArray(intValue);
            }
            case 22: {
                return this.target.insertNewMoveFrom(intValue);
            }
            case 23: {
                return this.target.getPArray(intValue);
            }
            case 24: {
                return this.target.insertNewP(intValue);
            }
            case 25: {
                return this.target.getMoveToRangeEndArray(intValue);
            }
            case 26: {
                return this.target.insertNewMoveToRangeEnd(intValue);
            }
            case 27: {
                return this.target.getMoveToArray(intValue);
            }
            case 28: {
                return this.target.insertNewMoveTo(intValue);
            }
            // Reached for selector 29 and any value outside 0 to 28.
            default: {
                return this.target.insertNewProofErr(intValue);
            }
        }
    }
}
