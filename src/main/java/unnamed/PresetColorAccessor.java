/*
 * Function that reads or inserts one color-transform child of a DrawingML preset color at a given
 * position. The index field chooses both the element kind and the operation. Get cases return the
 * existing element at that position; insertNew cases create a new element there and return it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPresetColorImpl;

public final class PresetColorAccessor implements Function {

    public final int index;
    public final CTPresetColorImpl target;

    public PresetColorAccessor(CTPresetColorImpl impl, int i) {
        this.index = i;
        this.target = impl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // The argument must be an Integer and is the array position for every case.
        int intValue = ((Integer) obj).intValue();
        CTPresetColorImpl impl = this.target;
        // Getters and inserters are interleaved with no fixed pattern. For example, 1 reads
        // greenMod and 2 inserts greenMod, but 5 reads green while its inserter is 14. Check this
        // table before reusing a number. Any value outside 0 to 28, including negatives, reaches
        // the default and inserts blue.
        switch (this.index) {
            case 0:
                return impl.getAlphaArray(intValue);
            case 1:
                return impl.getGreenModArray(intValue);
            case 2:
                return impl.insertNewGreenMod(intValue);
            case 3:
                return impl.getHueModArray(intValue);
            case 4:
                return impl.insertNewHueMod(intValue);
            case 5:
                return impl.getGreenArray(intValue);
            case 6:
                return impl.getRedModArray(intValue);
            case 7:
                return impl.insertNewRedMod(intValue);
            case 8:
                return impl.getInvArray(intValue);
            case 9:
                return impl.insertNewInv(intValue);
            case 10:
                return impl.getBlueModArray(intValue);
            case 11:
                return impl.insertNewBlueMod(intValue);
            case 12:
                return impl.getAlphaOffArray(intValue);
            case 13:
                return impl.insertNewAlphaOff(intValue);
            case 14:
                return impl.insertNewGreen(intValue);
            case 15:
                return impl.getGammaArray(intValue);
            case 16:
                return impl.insertNewGamma(intValue);
            case 17:
                return impl.getShadeArray(intValue);
            case 18:
                return impl.insertNewShade(intValue);
            case 19:
                return impl.getLumArray(intValue);
            case 20:
                return impl.insertNewLum(intValue);
            case 21:
                return impl.getHueOffArray(intValue);
            case 22:
                return impl.insertNewHueOff(intValue);
            case 23:
                return impl.getTintArray(intValue);
            case 24:
                return impl.insertNewTint(intValue);
            // The alpha inserter is at 25, far from its getter at 0.
            case 25:
                return impl.insertNewAlpha(intValue);
            case 26:
                return impl.getRedOffArray(intValue);
            case 27:
                return impl.insertNewRedOff(intValue);
            case 28:
                return impl.getBlueArray(intValue);
            default:
                return impl.insertNewBlue(intValue);
        }
    }
}
