/*
 * Exposes material3's typography composition local to Java as static fields; reading it yields the
 * nearest theme's Typography.
 */
package unnamed;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.CompositionLocal;

/** A facade for material3's LocalTypography (MaterialTheme.typography). */
public final class TypographyLocals {
    public static final CompositionLocal<Typography> LOCAL_TYPOGRAPHY = TypographyKt.getLocalTypography();
    /**
     * The same local as LOCAL_TYPOGRAPHY.
     */
    public static final CompositionLocal<Typography> LocalTypography = TypographyKt.getLocalTypography();

    private TypographyLocals() {
    }
}
