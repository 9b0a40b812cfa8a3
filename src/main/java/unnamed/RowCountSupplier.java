/*
 * Returns, on each get, the size of one child-element array of a Word table row, picked by the
 * integer kind. Kinds 0 to 26 each select a different array, and any other kind counts the
 * moveToRangeStart elements. The count is boxed as an Integer because the raw Supplier returns
 * Object.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRowImpl;

public final class RowCountSupplier implements Supplier {
    public final int kind;
    public final CTRowImpl row;

    /**
     * kind is not range-checked, so a negative or too large value quietly takes the default branch
     * instead of failing.
     */
    public RowCountSupplier(CTRowImpl row, int kind) {
        this.kind = kind;
        this.row = row;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        CTRowImpl row = this.row;
        switch (i) {
            case 0:
                // Each size is read from the row when get is called, so repeated calls reflect
                // later changes to the row.
                return Integer.valueOf(row.sizeOfCustomXmlMoveToRangeEndArray());
            case 1:
                return Integer.valueOf(row.sizeOfSdtArray());
            case 2:
                return Integer.valueOf(row.sizeOfCustomXmlMoveFromRangeStartArray());
            case 3:
                return Integer.valueOf(row.sizeOfCustomXmlInsRangeStartArray());
            case 4:
                return Integer.valueOf(row.sizeOfCustomXmlDelRangeStartArray());
            case 5:
                return Integer.valueOf(row.sizeOfOMathArray());
            case 6:
                return Integer.valueOf(row.sizeOfCustomXmlMoveFromRangeEndArray());
            case 7:
                return Integer.valueOf(row.sizeOfTcArray());
            case 8:
                return Integer.valueOf(row.sizeOfOMathParaArray());
            case 9:
                return Integer.valueOf(row.sizeOfMoveToArray());
            case 10:
                return Integer.valueOf(row.sizeOfMoveFromRangeStartArray());
            case 11:
                return Integer.valueOf(row.sizeOfProofErrArray());
            case 12:
                return Integer.valueOf(row.sizeOfCustomXmlArray());
            case 13:
                return Integer.valueOf(row.sizeOfCustomXmlDelRangeEndArray());
            case 14:
                return Integer.valueOf(row.sizeOfMoveToRangeEndArray());
            case 15:
                return Integer.valueOf(row.sizeOfBookmarkEndArray());
            case 16:
                return Integer.valueOf(row.sizeOfCommentRangeStartArray());
            case 17:
                return Integer.valueOf(row.sizeOfPermStartArray());
            case 18:
                return Integer.valueOf(row.sizeOfCustomXmlInsRangeEndArray());
            case 19:
                return Integer.valueOf(row.sizeOfPermEndArray());
            case 20:
                return Integer.valueOf(row.sizeOfCommentRangeEndArray());
            case 21:
                return Integer.valueOf(row.sizeOfMoveFromRangeEndArray());
            case 22:
                return Integer.valueOf(row.sizeOfBookmarkStartArray());
            case 23:
                return Integer.valueOf(row.sizeOfInsArray());
            case 24:
                return Integer.valueOf(row.sizeOfDelArray());
            case 25:
                return Integer.valueOf(row.sizeOfCustomXmlMoveToRangeStartArray());
            case 26:
                return Integer.valueOf(row.sizeOfMoveFromArray());
            default:
                // Reached for kind 27 and for every value outside 0 to 26.
                return Integer.valueOf(row.sizeOfMoveToRangeStartArray());
        }
    }
}
