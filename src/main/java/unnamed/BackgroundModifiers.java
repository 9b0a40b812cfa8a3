package unnamed;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.RectangleShapeKt;

/** A facade for foundation's background modifier. */
public final class BackgroundModifiers {
    private BackgroundModifiers() {
    }

    /** Modifier.background(brush): the brush drawn behind the content, rectangular and opaque. */
    public static Modifier background(Modifier modifier, Brush brush) {
        return BackgroundKt.background(modifier, brush, RectangleShapeKt.getRectangleShape(), 1.0f);
    }
}
