/*
 * Final TextNodeBase variant that hands text, bounds, items and label straight to its superclass.
 */
package unnamed;

import android.graphics.Rect;

import java.util.List;

public final class BoundedTextNode extends TextNodeBase {


    public BoundedTextNode(String text, Rect bounds, List items, String label) {
        super(text, bounds, items, label);
    }

}
