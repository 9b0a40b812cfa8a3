package unnamed;

import kotlin.text.StringsKt;

/** A facade for Kotlin's string checks. */
public final class StringChecks {
    private StringChecks() {
    }

    /** Whether text is empty or only whitespace. */
    public static boolean isBlank(String text) {
        return StringsKt.isBlank(text);
    }
}
