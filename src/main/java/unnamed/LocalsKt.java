package unnamed;

import androidx.compose.material3.ContentColorKt;
import androidx.compose.runtime.CompositionLocal;

/** A facade for material3's LocalContentColor (a Color, boxed when consumed from Java). */
public final class LocalsKt {
    public static final CompositionLocal LocalContentColor = ContentColorKt.getLocalContentColor();

    private LocalsKt() {
    }
}
