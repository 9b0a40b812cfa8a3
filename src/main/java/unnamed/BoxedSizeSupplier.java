/*
 * Reports, on each get(), how many child elements of one kind a VML rect bean currently holds,
 * boxed as an Integer. A selector fixed at construction picks the kind: 0 through 21 each name one
 * element array, and any other value, negatives included, falls to the bottom-border count.
 * Nothing is cached, so repeated calls follow changes made to the rect between them.
 */
package unnamed;

import com.microsoft.schemas.vml.impl.CTRectImpl;

import java.util.function.Supplier;

public final class BoxedSizeSupplier implements Supplier {
    /**
     * Chooses which sizeOf…Array count get() returns; the switch below holds the mapping.
     */
    public final int selector;

    public final CTRectImpl rect;

    public BoxedSizeSupplier(CTRectImpl cTRectImpl, int selector) {
        this.selector = selector;
        this.rect = cTRectImpl;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.selector) {
            case 0:
                return Integer.valueOf(this.rect.sizeOfBordertopArray());
            case 1:
                return Integer.valueOf(this.rect.sizeOfTextboxArray());
            case 2:
                return Integer.valueOf(this.rect.sizeOfAnchorlockArray());
            case 3:
                return Integer.valueOf(this.rect.sizeOfWrapArray());
            case 4:
                return Integer.valueOf(this.rect.sizeOfShadowArray());
            case 5:
                return Integer.valueOf(this.rect.sizeOfExtrusionArray());
            case 6:
                return Integer.valueOf(this.rect.sizeOfClippathArray());
            case 7:
                return Integer.valueOf(this.rect.sizeOfLockArray());
            case 8:
                return Integer.valueOf(this.rect.sizeOfTextdataArray());
            case 9:
                return Integer.valueOf(this.rect.sizeOfTextpathArray());
            case 10:
                return Integer.valueOf(this.rect.sizeOfBorderleftArray());
            case 11:
                return Integer.valueOf(this.rect.sizeOfImagedataArray());
            case 12:
                return Integer.valueOf(this.rect.sizeOfSignaturelineArray());
            case 13:
                return Integer.valueOf(this.rect.sizeOfClientDataArray());
            case 14:
                return Integer.valueOf(this.rect.sizeOfBorderrightArray());
            case 15:
                return Integer.valueOf(this.rect.sizeOfPathArray());
            case 16:
                return Integer.valueOf(this.rect.sizeOfStrokeArray());
            case 17:
                return Integer.valueOf(this.rect.sizeOfCalloutArray());
            case 18:
                return Integer.valueOf(this.rect.sizeOfFormulasArray());
            case 19:
                return Integer.valueOf(this.rect.sizeOfSkewArray());
            case 20:
                return Integer.valueOf(this.rect.sizeOfHandlesArray());
            case 21:
                return Integer.valueOf(this.rect.sizeOfFillArray());
            // Catch-all branch: selector 22, 99 or -1 all land here.
            default:
                return Integer.valueOf(this.rect.sizeOfBorderbottomArray());
        }
    }
}
