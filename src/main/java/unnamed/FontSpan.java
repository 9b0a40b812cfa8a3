/*
 * Text span that applies one of two paint changes, chosen by kind, to both drawing and measuring,
 * so measured widths match what is drawn.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class FontSpan extends MetricAffectingSpan {

    /**
     * 0 means value is a font-feature settings String; any other kind means value is a Typeface. A
     * value of the wrong type throws ClassCastException when the span is applied.
     */
    public final int kind;
    public final Object value;

    public FontSpan(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        int i = this.kind;
        Object obj = this.value;
        switch (i) {
            case 0:
                textPaint.setFontFeatureSettings((String) obj);
                return;
            default:
                textPaint.setTypeface((Typeface) obj);
                return;
        }
    }

    @Override // android.text.style.MetricAffectingSpan
    public final void updateMeasureState(TextPaint textPaint) {
        int i = this.kind;
        Object obj = this.value;
        switch (i) {
            case 0:
                textPaint.setFontFeatureSettings((String) obj);
                return;
            default:
                textPaint.setTypeface((Typeface) obj);
                return;
        }
    }
}
