/*
 * Provides one shared instance, created once when the class is first initialized.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class EmptyMapHolder {
    public static final EmptyMapHolder INSTANCE;

    static {
        EmptyMapHolder EmptyMapHolder = new EmptyMapHolder();
        Map EMPTY_MAP = Collections.EMPTY_MAP;
        INSTANCE = EmptyMapHolder;
    }
}
