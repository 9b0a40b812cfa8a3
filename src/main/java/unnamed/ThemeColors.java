/*
 * Resolves theme color attributes into plain colors and color state lists, and derives a disabled
 * variant of a color. Lookups reuse one shared one-element attribute array and a per-thread
 * TypedValue instead of allocating each time.
 */
package unnamed;

import androidx.appcompat.content.res.AppCompatResources;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;

public abstract class ThemeColors {

    public static final ThreadLocal<TypedValue> TYPED_VALUE_CACHE = new ThreadLocal<>();

    /**
     * A negative attribute id matches states that lack the attribute, here states that are not
     * enabled.
     */
    public static final int[] STATE_DISABLED = new int[]{-android.R.attr.state_enabled};
    public static final int[] STATE_FOCUSED = new int[]{android.R.attr.state_focused};
    public static final int[] STATE_PRESSED = new int[]{android.R.attr.state_pressed};
    public static final int[] STATE_CHECKED = new int[]{android.R.attr.state_checked};
    public static final int[] EMPTY_STATE = new int[0];

    /**
     * For a plain color, the base alpha is scaled by the theme's disabledAlpha. Example: an opaque
     * base with alpha 255 and disabledAlpha 0.5 gives round(127.5) = 128, so the result is the
     * base RGB with alpha 128.
     */
    public static int getDisabledAlphaColor(Context context, int baseColorAttr) {
        ColorStateList color = resolveColorStateList(context, baseColorAttr);
        if (color != null && color.isStateful()) {
            // State list color, get the disabled color directly
            return color.getColorForState(
                    STATE_DISABLED, color.getDefaultColor()
            );
        } else {
            // Regular color, resolve the disabled alpha
            TypedValue tempValue = TYPED_VALUE_CACHE.get();
            // Each thread gets one TypedValue, created on first use and reused afterwards.
            if (tempValue == null) {
                tempValue = new TypedValue();
                TYPED_VALUE_CACHE.set(tempValue);
            }
            TypedValue outValue = tempValue;
            context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, outValue, true);
            float disabledAlpha = outValue.getFloat();

            int baseColor = resolveColor(context, baseColorAttr);
            int alpha = Math.round(Color.alpha(baseColor) * disabledAlpha);

            // An alpha outside 0 to 255 is rejected with IllegalArgumentException.
            if (alpha < 0 || alpha > 255) {
                Failures.illegalArgument("alpha must be between 0 and 255.");
                return 0;
            }
            // Keeps the base color's RGB and puts the scaled alpha in the top byte.
            return alpha << 24 | baseColor & 0x00ffffff;
        }
    }

    public static final int[] TEMP_ATTRS = new int[1];

    public static int resolveColor(Context themedContext, int colorAttr) {
        // Temps are used for retrieving styled attrs, so no need for new arrays each time
        int[] tempAttrs = TEMP_ATTRS;
        tempAttrs[0] = colorAttr;

        // The TypedArray is recycled in finally, even when reading it fails.
        TypedArray a = themedContext.obtainStyledAttributes(null, tempAttrs);
        try {
            // Returns 0, which is fully transparent, when the attribute holds no color.
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    public static ColorStateList resolveColorStateList(
            Context themedContext, int colorAttr) {
        // Temps are used for retrieving styled attrs, so no need for new arrays each time
        int[] tempAttrs = TEMP_ATTRS;
        tempAttrs[0] = colorAttr;

        TypedArray a = themedContext.obtainStyledAttributes(null, tempAttrs);
        try {
            // A resource reference is loaded through appcompat first. With no reference, or a null
            // load result, the TypedArray's own color state list is used instead, and that may be
            // null.
            if (a.hasValue(0)) {
                int resId = a.getResourceId(0, 0);
                if (resId != 0) {
                    ColorStateList value = ColorResources.loadStateList(themedContext, resId);
                    if (value != null) {
                        return value;
                    }
                }
            }
            return a.getColorStateList(0);
        } finally {
            a.recycle();
        }
    }

    /** appcompat's loader of a color state list resource (AppCompatResources). */
    static final class ColorResources {
        static ColorStateList loadStateList(Context context, int resId) {
            return AppCompatResources.getColorStateList(context, resId);
        }
    }

    /** A rejected argument. */
    static final class Failures {
        static void illegalArgument(String message) {
            throw new IllegalArgumentException(message);
        }
    }
}
