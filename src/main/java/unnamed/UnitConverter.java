/*
 * Converts between pixels, dp and sp using only getDensity and getFontScale. Pixel and dp
 * conversions multiply or divide by density. The sp conversions go through spToDp and toSpFromDp,
 * which scale linearly below font scale 1.03 and otherwise use a FontScaleConverter curve when
 * ScaleCurves.lookup finds one.
 */
package unnamed;

import androidx.compose.ui.unit.fontscaling.FontScaleConverter;

public interface UnitConverter {
    float getDensity();

    float getFontScale();

    default float toDp(int pixels) {
        return pixels / getDensity();
    }

    default float toDpFloat(float pixels) {
        return pixels / getDensity();
    }

    default long toPxSize(long dpSize) {
        // the packed pair of NaN values marks an unspecified size
        if (dpSize != 9205357640488583168L) {
            // The high 32 bits hold the width and the low 32 the height, each as a float's raw
            // bits; e.g. density 2 turns a 10 by 5 size into 20 by 10.
            float width = dpToPx(Float.intBitsToFloat((int) (dpSize >> 32)));
            float height = dpToPx(Float.intBitsToFloat((int) (dpSize & 4294967295L)));
            return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 4294967295L);
        }
        return 9205357640488583168L;
    }

    default int roundToPx(float dp) {
        float f = dpToPx(dp);
        // Any infinity, positive or negative, maps to Integer.MAX_VALUE; otherwise e.g. density
        // 2.5 and 3.3dp give 8.25, which rounds to 8.
        if (Float.isInfinite(f)) {
            return Integer.MAX_VALUE;
        }
        return Math.round(f);
    }

    default float toPx(long sp) {
        if (!UnitType.same(TextLength.typeOf(sp), 4294967296L)) {
            Precheck.fail("Only Sp can convert to Px");
        }
        // The sp value becomes dp through spToDp, then px through the density.
        return dpToPx(spToDp(sp));
    }

    default long toDpSize(long pxSize) {
        if (pxSize != 9205357640488583168L) {
            return SizePacker.pack(toDpFloat(Float.intBitsToFloat((int) (pxSize >> 32))), toDpFloat(Float.intBitsToFloat((int) (4294967295L & pxSize))));
        }
        return 9205357640488583168L;
    }

    default float spToDp(long sp) {
        if (!UnitType.same(TextLength.typeOf(sp), 4294967296L)) {
            Precheck.fail("Only Sp can convert to Px");
        }
        float[] table = ScaleCurves.scales;
        // For example, font scale 1.0 and 14sp give 14dp linearly, which toPx at density 2 turns
        // into 28px.
        if (getFontScale() >= 1.03f) {
            FontScaleConverter curve = ScaleCurves.lookup(getFontScale());
            if (curve == null) {
                return getFontScale() * TextLength.valueOf(sp);
            }
            return curve.convertSpToDp(TextLength.valueOf(sp));
        }
        return getFontScale() * TextLength.valueOf(sp);
    }

    default long toSpFromPx(float px) {
        return toSpFromDp(toDpFloat(px));
    }

    /**
     * Reverses spToDp, and packs the result with the same type tag that toPx and spToDp require.
     */
    default long toSpFromDp(float dp) {
        float[] table = ScaleCurves.scales;
        if (getFontScale() >= 1.03f) {
            FontScaleConverter curve = ScaleCurves.lookup(getFontScale());
            // When no curve exists for the scale, dividing by the font scale undoes the linear
            // multiply in spToDp.
            return TextLengthPacker.pack(4294967296L, curve != null ? curve.convertDpToSp(dp) : dp / getFontScale());
        }
        return TextLengthPacker.pack(4294967296L, dp / getFontScale());
    }

    default float dpToPx(float dp) {
        return getDensity() * dp;
    }
}
